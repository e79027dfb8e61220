/* Stand-in for the AdMob mediation adapter class, used only as a key for request extras (see NoFill). */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
