/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is not served by a registry).
 * Only the members the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
