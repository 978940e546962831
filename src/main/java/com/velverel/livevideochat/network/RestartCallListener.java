/*
 * Dialog button that dismisses the dialog, opens a new StartCallActivity and finishes the current
 * activity. Back then no longer returns to the screen that held the dialog.
 */
package com.velverel.livevideochat.network;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.velverel.livevideochat.StartCallActivity;

class RestartCallListener implements View.OnClickListener {
    final AdsActivity activity;
    final Dialog dialog;

    RestartCallListener(AdsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity, StartCallActivity.class);
        // The new screen is started before this activity finishes, so the app always has a screen
        // to show.
        activity.startActivity(intent);
        activity.finish();
    }
}
