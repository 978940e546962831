/*
 * Despite its name, a click records StartCallActivity as the last screen in Constants and then
 * shows an interstitial through AdsHelper.
 */
package com.velverel.livevideochat;

import android.view.View;

import com.velverel.livevideochat.network.AdsHelper;

class ShareAppListener implements View.OnClickListener {
    final StartCallActivity activity;

    ShareAppListener(StartCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Constants.lastActivityName = "StartCallActivity";
        AdsHelper.showInterstitial(activity);
    }
}
