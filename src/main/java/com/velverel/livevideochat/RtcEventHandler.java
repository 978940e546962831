/*
 * Receives RTC engine callbacks and hands each to a Runnable run through runOnUiThread, since the
 * activity's views may only change on the UI thread. A first decoded remote frame shows the remote
 * video. A remote user going offline ends the activity.
 */
package com.velverel.livevideochat;

import io.agora.rtc.IRtcEngineEventHandler;

class RtcEventHandler extends IRtcEngineEventHandler {
    final VideoChatViewActivity activity;

    RtcEventHandler(VideoChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        activity.runOnUiThread(new ErrorLogRunnable(this, err));
    }

    @Override
    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
        activity.runOnUiThread(new JoinSuccessRunnable(this));
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        activity.runOnUiThread(new RemoteVideoRunnable(this, uid));
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        activity.runOnUiThread(new UserOfflineRunnable(this));
    }
}
