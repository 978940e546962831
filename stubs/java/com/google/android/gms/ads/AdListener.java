/*
 * Stand-in for the Google Mobile Ads SDK, written for this app: ad event callbacks, all empty.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
