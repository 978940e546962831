/*
 * Hides the container passed to loadNativeAd when the native ad fails to load, so no empty ad
 * space stays on screen.
 */
package com.velverel.livevideochat.network;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

final class NativeAdFailedListener extends com.google.android.gms.ads.AdListener {
    final FrameLayout layout;

    NativeAdFailedListener(FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        layout.setVisibility(View.GONE);
        Log.e("Native google ads", "Failed to load native ad:"
                + error);
    }
}
