/*
 * Handles a loaded native ad. It makes the container visible, inflates the ad_unified layout,
 * fills it through AdsHelper.populateNativeAd with the stored media height, and replaces whatever
 * the container held with it.
 */
package com.velverel.livevideochat.network;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import io.agora.livevideochat.R;

final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final FrameLayout layout;
    final Activity activity;
    final int height;

    NativeAdLoadedListener(FrameLayout layout, Activity a, int h) {
        this.layout = layout;
        activity = a;
        height = h;

    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        layout.setVisibility(View.VISIBLE);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        AdsHelper.populateNativeAd(unifiedNativeAd, adView, height);
        // Clearing first keeps exactly one ad view in the container.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
