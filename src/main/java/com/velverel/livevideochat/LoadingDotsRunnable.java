/*
 * Animates a dot indicator that cycles through one, two and three dots, reposting itself on the
 * given handler every two seconds.
 */
package com.velverel.livevideochat;

import android.os.Handler;

class LoadingDotsRunnable implements Runnable {
    final VideoChatViewActivity activity;
    final Handler handler;
    int dotCount;

    LoadingDotsRunnable(VideoChatViewActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.dotCount = 0;
    }

    @Override
    public void run() {
        dotCount++;
        if (dotCount == 1) {
            activity.dotView.setText(".");
        } else if (dotCount == 2)
            activity.dotView.setText("..");
        else if (dotCount == 3)
            activity.dotView.setText("...");
        if (dotCount == 3)
            dotCount = 0;
        // Reposts without condition, so the loop ends only when the callback is removed from this
        // handler.
        handler.postDelayed(this, 2000);
    }
}
