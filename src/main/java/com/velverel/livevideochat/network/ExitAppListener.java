/*
 * Exit button of a dialog. It dismisses the dialog, finishes the StartCallActivity and
 * SplashScreen instances held in their static instance fields, then finishes the owning activity.
 */
package com.velverel.livevideochat.network;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velverel.livevideochat.SplashScreen;
import com.velverel.livevideochat.StartCallActivity;

class ExitAppListener implements View.OnClickListener {
    final AdsActivity activity;
    final Dialog dialog;

    ExitAppListener(AdsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Activity inst = StartCallActivity.instance;
        // Either static instance may be null, so each is checked before finish is called on it.
        if (inst != null) {
            inst.finish();
        }
        Activity splinst = SplashScreen.instance;
        if (splinst != null) {
            splinst.finish();
        }
        activity.finish();
    }
}
