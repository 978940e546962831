/*
 * Handles broadcasts on the call screen. The refetch extra defaults to true, so an intent without
 * it triggers fetchChannel. Only an explicit false checks the thanks extra, which also defaults to
 * true and opens ThanksActivity.
 */
package com.velverel.livevideochat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class VideoChatReceiver extends BroadcastReceiver {
    final VideoChatViewActivity activity;

    VideoChatReceiver(VideoChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean refetch = intent.getBooleanExtra(Constants.channelBroadcastAction, true);
        if (refetch) {
            Log.e("broadcast1", "receive");
            activity.fetchChannel();
        } else {
            boolean showThanks = intent.getBooleanExtra(Constants.startCallBroadcastActionAlt, true);
            if (showThanks) {
                Log.e("broadcast2", "receive");
                Intent i = new Intent(activity, ThanksActivity.class);
                activity.startActivity(i);
                // Finishing after starting ThanksActivity removes the call screen, so back does
                // not return to it.
                activity.finish();
            }
        }
    }
}
