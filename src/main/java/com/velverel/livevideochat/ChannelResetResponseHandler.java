/*
 * On a successful reply to the channel reset request, clears the shared AgoraConfig.channelName. A
 * failed reply only logs its status code and leaves the name as it was.
 */
package com.velverel.livevideochat;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class ChannelResetResponseHandler extends AsyncHttpResponseHandler {
    final VideoChatViewActivity activity;

    ChannelResetResponseHandler(VideoChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("onFailure", "Failurecode" + statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.e("onSuccess", "Successcode " + statusCode);
        // Later readers of channelName, such as the log lines in the RTC runnables, see the
        // cleared value.
        AgoraConfig.channelName = "";
    }
}
