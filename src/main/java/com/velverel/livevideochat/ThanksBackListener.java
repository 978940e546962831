/*
 * Click handler that acts as a back press on the thanks screen.
 */
package com.velverel.livevideochat;

import android.view.View;

class ThanksBackListener implements View.OnClickListener {
    final ThanksActivity activity;

    ThanksBackListener(ThanksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
