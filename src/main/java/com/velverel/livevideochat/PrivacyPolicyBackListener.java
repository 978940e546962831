/*
 * Click handler that acts as a back press on the Privacypolicy screen it belongs to.
 */
package com.velverel.livevideochat;

import android.view.View;

class PrivacyPolicyBackListener implements View.OnClickListener {
    final Privacypolicy activity;

    PrivacyPolicyBackListener(Privacypolicy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
