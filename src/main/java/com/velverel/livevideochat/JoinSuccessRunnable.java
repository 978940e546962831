/*
 * Posted to the UI thread by RtcEventHandler after a successful join. It logs the stored channel
 * name and shows a connecting message.
 */
package com.velverel.livevideochat;

class JoinSuccessRunnable implements Runnable {
    final RtcEventHandler owner;

    JoinSuccessRunnable(RtcEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.logView.info("join 1: " + AgoraConfig.channelName);
        owner.activity.messageView.setText("Connecting channel");
    }
}
