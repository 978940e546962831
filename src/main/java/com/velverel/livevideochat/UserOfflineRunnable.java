/*
 * Runs when the remote user goes offline. It logs the channel name, clears the remote video view
 * and then finishes the call activity.
 */
package com.velverel.livevideochat;

class UserOfflineRunnable implements Runnable {
    final RtcEventHandler owner;

    UserOfflineRunnable(RtcEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.logView.info("leave: " + AgoraConfig.channelName);
        owner.activity.clearRemoteView();
        owner.activity.finish();
    }
}
