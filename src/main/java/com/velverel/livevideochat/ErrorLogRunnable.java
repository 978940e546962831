/*
 * Keeps the handler and the error code so the log line is written later, by whichever thread runs
 * it, reaching the view through owner.activity.
 */
package com.velverel.livevideochat;

/**
 * Posted from the error callback; it logs the engine's error code on the UI thread.
 */
class ErrorLogRunnable implements Runnable {
    final RtcEventHandler owner;
    final int err;

    ErrorLogRunnable(RtcEventHandler owner, int err) {
        this.owner = owner;
        this.err = err;
    }

    @Override
    public void run() {
        owner.activity.logView.info("error: " + err);
    }
}
