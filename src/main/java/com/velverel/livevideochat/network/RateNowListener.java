/*
 * Rate button of a dialog. It opens this app's store page, stores 1 under "isRated" in the
 * activity's prefs, then dismisses the dialog.
 */
package com.velverel.livevideochat.network;

import android.app.Dialog;
import android.view.View;

import app.settings.AppShareHelper;

class RateNowListener implements View.OnClickListener {
    final AdsActivity activity;
    final Dialog dialog;

    RateNowListener(AdsActivity adsActivity, Dialog dialog) {
        this.activity = adsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppShareHelper.openStorePage(this.activity, this.activity.getPackageName());
        // "isRated" is the key MainTranding reads, and it shows its rate prompt only while the
        // stored value is 0.
        this.activity.prefs.putInt("isRated", 1);
        this.dialog.dismiss();
    }
}
