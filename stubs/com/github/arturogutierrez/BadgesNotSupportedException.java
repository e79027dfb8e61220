/* Stand-in for the launcher-badge library's error (see Badges). */
package com.github.arturogutierrez;

public class BadgesNotSupportedException extends Exception {
    public BadgesNotSupportedException(String message) {
        super(message);
    }
}
