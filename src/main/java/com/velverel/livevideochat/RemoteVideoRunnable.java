package com.velverel.livevideochat;

import android.view.View;

/**
 * Posted from onFirstRemoteVideoDecoded; it shows the remote user's video on the UI thread.
 */
class RemoteVideoRunnable implements Runnable {
    final RtcEventHandler owner;
    final int uid;

    RemoteVideoRunnable(RtcEventHandler owner, int uid) {
        this.owner = owner;
        this.uid = uid;
    }

    @Override
    public void run() {
        owner.activity.logView.info("join 2: " + AgoraConfig.channelName);
        owner.activity.setupRemoteVideo(uid);
        // The loading text and dots are hidden once remote video is shown.
        owner.activity.messageView.setVisibility(View.GONE);
        owner.activity.dotView.setVisibility(View.GONE);
    }
}
