package com.velverel.livevideochat;

import android.view.View;

/**
 * position holds the remote user's uid from onFirstRemoteVideoDecoded, not a list index.
 */
class RemoteVideoRunnable implements Runnable {
    final RtcEventHandler owner;
    final int position;

    RemoteVideoRunnable(RtcEventHandler owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.activity.logView.info("join 2: " + AgoraConfig.channelName);
        owner.activity.setupRemoteVideo(position);
        // The loading text and dots are hidden once remote video is shown.
        owner.activity.messageView.setVisibility(View.GONE);
        owner.activity.dotView.setVisibility(View.GONE);
    }
}
