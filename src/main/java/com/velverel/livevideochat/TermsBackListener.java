/*
 * Click handler that acts as a back press on the TermsAndCondition screen.
 */
package com.velverel.livevideochat;

import android.view.View;

class TermsBackListener implements View.OnClickListener {
    final TermsAndCondition activity;

    TermsBackListener(TermsAndCondition activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
