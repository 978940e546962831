package com.velverel.livevideochat.network;

import android.app.Dialog;
import android.view.View;

import app.settings.AppShareHelper;

/**
 * Does the same as ShareClickListener: passes the item's app id on, then dismisses the dialog.
 */
class ShareConfirmListener implements View.OnClickListener {
    final AdsActivity activity;
    final AdItem adItem;
    final Dialog dialog;

    ShareConfirmListener(AdsActivity activity, AdItem adItem, Dialog dialog) {
        this.activity = activity;
        this.adItem = adItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppShareHelper.openStorePage(activity, adItem.getAppId());
        dialog.dismiss();
    }
}
