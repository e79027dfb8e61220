/* Stand-in for Google Mobile Ads media content (see NoFill). */
package com.google.android.gms.ads;

public interface MediaContent {
}
