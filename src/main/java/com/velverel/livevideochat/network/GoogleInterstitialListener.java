/*
 * Listener for the Google interstitial. Load results are only logged. On close it broadcasts that
 * the ad is over and loads a replacement into AdsHelper.googleInterstitial.
 */
package com.velverel.livevideochat.network;

import android.app.Activity;
import android.util.Log;

final class GoogleInterstitialListener extends com.google.android.gms.ads.AdListener {
    final Activity activity;

    GoogleInterstitialListener(Activity a) {
        activity = a;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("Ads_Management", "google onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("Ads_Management", "oGoogle nAdLoaded: ");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdsHelper.sendAdClosedBroadcast(activity);
        AdsHelper.loadGoogleInterstitial(activity);
    }
}
