/*
 * Listener for the Facebook interstitial. Load, display, click and impression events only log. A
 * dismissal reports the ad as closed for the stored activity and then loads a new interstitial, so
 * the next showInterstitial call can find one ready. A load error leaves the ad unloaded, so
 * showInterstitial falls back to the closed broadcast.
 */
package com.velverel.livevideochat.network;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class FacebookInterstitialListener implements InterstitialAdListener {
    final Activity activity;

    FacebookInterstitialListener(Activity a) {
        activity = a;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("Ads_Management", "facebook Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("Ads_Management", "facebook Interstitial ad dismissed.");
        AdsHelper.sendAdClosedBroadcast(activity);
        // Reloading after the broadcast replaces AdsHelper.facebookInterstitial with a fresh
        // instance.
        AdsHelper.loadFacebookInterstitial(activity);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Ads_Management", "facebook Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Ads_Management", "facebook Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Ads_Management", "facebook Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Ads_Management", "facebook Interstitial ad impression logged!");
    }
}
