/*
 * Routes a click to onBackPressed, so this control and the back key share one exit, which
 * VideoCallTest expects to finish the call screen too.
 */
package com.velverel.livevideochat;

import android.view.View;

/**
 * A second control on ThanksActivity with the same back-key behaviour.
 */
class ThanksHomeListener implements View.OnClickListener {
    final ThanksActivity activity;

    ThanksHomeListener(ThanksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
