/*
 * Reacts to broadcasts on the start screen. The start extra defaults to true, so an intent that
 * lacks it opens VideoChatViewActivity. Only an explicit false falls through to the about extra.
 */
package com.velverel.livevideochat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class StartCallReceiver extends BroadcastReceiver {
    final StartCallActivity activity;

    StartCallReceiver(StartCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean startCall = intent.getBooleanExtra(Constants.startCallBroadcastAction, true);
        if (startCall) {
            Log.e("broadcast3", "receive");
            Intent i = new Intent(activity, VideoChatViewActivity.class);
            activity.startActivity(i);
        } else {
            // This extra also defaults to true. AboutActivity is started from
            // BaseActivity.currentActivity, not from the receiver's own activity.
            boolean openAbout = intent.getBooleanExtra(Constants.aboutBroadcastAction, true);
            if (openAbout) {
                Log.e("broadcast4", "receive");
                Intent from = new Intent(BaseActivity.currentActivity, AboutActivity.class);
                BaseActivity.currentActivity.startActivity(from);
            }
        }
    }
}
