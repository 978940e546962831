package com.velverel.livevideochat.network;

import android.view.View;

/**
 * Unlike RateNowListener, passes the package name without storing isRated or touching any dialog.
 */
class OpenStoreListener implements View.OnClickListener {
    final AdsActivity activity;

    OpenStoreListener(AdsActivity adsactivity) {
        activity = adsactivity;
    }

    @Override
    public void onClick(View view) {
        b.c.a.a_2.a(activity, activity.getPackageName());
    }
}
