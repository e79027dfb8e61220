/* Stand-in for the UMP debug settings (see UmpStandIn): the stand-in's answer ignores them. */
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;

        private DebugGeography() {
        }
    }

    /**
     * Kept but never read here, unlike UMP, where the debug geography sets the region that test
     * devices report.
     */
    private final int geography;

    private ConsentDebugSettings(int geography) {
        this.geography = geography;
    }

    public static final class Builder {
        private int geography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int geography) {
            this.geography = geography;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(geography);
        }
    }
}
