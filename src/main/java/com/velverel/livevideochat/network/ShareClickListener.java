package com.velverel.livevideochat.network;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog button that passes the ad item's category to a_2.a and then dismisses the dialog.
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
        b.c.a.a_2.a(this.activity, this.adItem.getCategory());
        this.dialog.dismiss();
    }
}
