/*
 * Click handler that closes the dialog it was built with; DrawerAdapter gives one to the privacy
 * dialog's Ok button.
 */
package com.velverel.livevideochat;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final DrawerAdapter drawer;
    final Dialog dialog;

    DismissDialogListener(DrawerAdapter drawer, Dialog dialog) {
        this.drawer = drawer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
