package com.velverel.livevideochat.network;

import android.app.Dialog;
import android.view.View;

/**
 * Close control for a dialog; it dismisses the dialog and does nothing else.
 */
class DialogCloseListener implements View.OnClickListener {
    final AdsActivity activity;
    final Dialog dialog;

    DialogCloseListener(AdsActivity adsactivity, Dialog dialog1) {
        activity = adsactivity;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
