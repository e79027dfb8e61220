/* Stand-in for a Google Mobile Ads request (see NoFill). */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            // Extras are dropped; the real builder adds them to the request.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
