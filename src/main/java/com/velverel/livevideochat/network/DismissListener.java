package com.velverel.livevideochat.network;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog and takes no other action on click.
 */
class DismissListener implements View.OnClickListener {
    final AdsActivity activity;
    final Dialog dialog;

    DismissListener(AdsActivity adsactivity, Dialog dialog1) {
        this.activity = adsactivity;
        this.dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
