/*
 * Broadcast receiver that calls setupGrid on the MainTranding it was built with each time any
 * intent arrives; the intent's action and extras are ignored.
 */
package com.velverel.livevideochat.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainTrandingReceiver extends BroadcastReceiver {
    final MainTranding mainTranding;


    MainTrandingReceiver(MainTranding mainTranding) {
        this.mainTranding = mainTranding;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        this.mainTranding.setupGrid();
    }
}
