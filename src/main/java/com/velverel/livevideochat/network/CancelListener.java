/*
 * Dialog button handler whose click only dismisses the dialog it was built with. The activity it
 * holds is not read here.
 */
package com.velverel.livevideochat.network;

import android.app.Dialog;
import android.view.View;

class CancelListener implements View.OnClickListener {
    final AdsActivity activity;
    final Dialog dialog;

    CancelListener(AdsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
