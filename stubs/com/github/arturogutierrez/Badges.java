/*
 * Stand-in for the launcher-badge library (no registry here serves it). The launchers it drives are
 * not here, so every call answers that badges are not supported, which the callers catch.
 */
package com.github.arturogutierrez;

import android.content.Context;

public final class Badges {
    private Badges() {
    }

    public static void setBadge(Context context, int count) throws BadgesNotSupportedException {
        // Throws for every launcher; the library sets the badge on launchers it supports.
        throw new BadgesNotSupportedException("Badges are not supported by this launcher");
    }

    public static void removeBadge(Context context) throws BadgesNotSupportedException {
        setBadge(context, 0);
    }
}
