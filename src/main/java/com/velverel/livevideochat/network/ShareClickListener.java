package com.velverel.livevideochat.network;

import android.app.Dialog;
import android.view.View;

import app.settings.AppShareHelper;

/**
 * Dialog button that opens the store page of the ad item's app id and then dismisses the dialog.
 */
class ShareClickListener implements View.OnClickListener {
    final AdsActivity activity;
    final AdItem adItem;
    final Dialog dialog;

    ShareClickListener(AdsActivity adsActivity, AdItem adItem, Dialog dialog) {
        this.activity = adsActivity;
        this.adItem = adItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppShareHelper.openStorePage(this.activity, this.adItem.getAppId());
        this.dialog.dismiss();
    }
}
