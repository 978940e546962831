/*
 * Click handler that starts StartCallActivity from the MainTranding activity and then finishes
 * that activity. Back navigation from the call screen therefore does not return to it.
 */
package com.velverel.livevideochat.network;

import android.content.Intent;
import android.view.View;

import com.velverel.livevideochat.StartCallActivity;

class StartCallClickListener implements View.OnClickListener {
    final MainTranding mainTranding;


    StartCallClickListener(MainTranding mainTranding) {
        this.mainTranding = mainTranding;
    }
    
    @Override
    public void onClick(View view) {
        mainTranding.startActivity(new Intent(mainTranding, StartCallActivity.class));
        this.mainTranding.finish();
    }
}
