/*
 * Closes the dialog it was constructed with when its view is clicked. No other screen or stored
 * value is touched.
 */
package com.velverel.livevideochat.network;

import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {
    final AdsActivity activity;
    final Dialog dialog;

    DismissListener(AdsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
