/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: told when an ad has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
