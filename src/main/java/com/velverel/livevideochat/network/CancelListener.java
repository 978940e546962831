package com.velverel.livevideochat.network;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button that closes the dialog with no further action.
 */
class CancelListener implements View.OnClickListener {
    final AdsActivity activity;
    final Dialog dialog;

    CancelListener(AdsActivity adsactivity, Dialog dialog1) {
        activity = adsactivity;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
