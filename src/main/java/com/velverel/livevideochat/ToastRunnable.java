/*
 * Wraps a long toast of a fixed message so it can be queued to run on the UI thread; it uses the
 * application context rather than the activity.
 */
package com.velverel.livevideochat;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final VideoChatViewActivity activity;
    final String message;

    ToastRunnable(VideoChatViewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
