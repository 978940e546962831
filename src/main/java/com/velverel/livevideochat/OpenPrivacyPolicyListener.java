/*
 * Click handler that opens the Privacypolicy screen on top of the StartCallActivity it was built
 * with.
 */
package com.velverel.livevideochat;

import android.content.Intent;
import android.view.View;

class OpenPrivacyPolicyListener implements View.OnClickListener{
    final StartCallActivity activity;

    OpenPrivacyPolicyListener(StartCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent oPrivacy = new Intent(activity, Privacypolicy.class);
        activity.startActivity(oPrivacy);
    }
}
