/* Stand-in for the UMP request parameters (see UmpStandIn): the stand-in's answer ignores them. */
package com.google.android.ump;

public final class ConsentRequestParameters {
    /**
     * Kept but never read here, unlike UMP, which applies its debug geography.
     */
    private final ConsentDebugSettings debugSettings;

    private ConsentRequestParameters(ConsentDebugSettings debugSettings) {
        this.debugSettings = debugSettings;
    }

    public static final class Builder {
        private ConsentDebugSettings debugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            debugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(debugSettings);
        }
    }
}
