/*
 * Click handler that dismisses its dialog and does nothing else. This leaves the user on the
 * owning AdsActivity.
 */
package com.velverel.livevideochat.network;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final AdsActivity activity;
    final Dialog dialog;

    DialogCloseListener(AdsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
