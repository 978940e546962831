/*
 * Handles the HTTP reply that describes the call channel. On success it decodes the body as UTF-8,
 * parses it as JSON and copies five string fields into the static AgoraConfig. It then starts the
 * engine and join through the activity, but only when three permission checks pass. A failure
 * reply is only logged, which leaves AgoraConfig as it was.
 */
package com.velverel.livevideochat;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelInfoResponseHandler extends AsyncHttpResponseHandler {
    final VideoChatViewActivity activity;

    ChannelInfoResponseHandler(VideoChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("onFailure", "postgetdataFailurecode" + statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.e("onSuccess", "postgetdataSuccesscode " + responseBody.toString());
        String str_res = "";
        try {
            str_res = new String(responseBody, "UTF-8");
            Log.e("str_res", str_res);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(str_res);

            // getString throws JSONException for a missing key. The fields after the first missing
            // one then keep their old values, and the join below is skipped.
            AgoraConfig.appId = jsonObject.getString("app_id");
            AgoraConfig.id = jsonObject.getString("ID");
            AgoraConfig.channelName = jsonObject.getString("channel_name");
            AgoraConfig.isRequested = jsonObject.getString("is_requested");
            AgoraConfig.isConnected = jsonObject.getString("is_connected");

            // Because && short-circuits, a false result stops the later checks from being made.
            // initEngineAndJoin runs only when all three return true; otherwise the values above
            // stay stored with no join.
            if (activity.checkPermission(VideoChatViewActivity.requiredPermissions[0], 22) &&
                    activity.checkPermission(VideoChatViewActivity.requiredPermissions[1], 22) &&
                    activity.checkPermission(VideoChatViewActivity.requiredPermissions[2], 22)) {
                activity.initEngineAndJoin();
            }

            Log.e("postgetdata", AgoraConfig.appId);
            Log.e("postgetdata", AgoraConfig.channelName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
