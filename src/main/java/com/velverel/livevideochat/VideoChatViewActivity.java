/*
 * One-to-one video call screen. onCreate builds the UI and starts ChannelFetchTask, which reads
 * the app id and channel name from the server into AgoraConfig statics off the UI thread. If that
 * succeeds and all three permissions are held, initEngineAndJoin creates the RtcEngine, configures
 * video, attaches the local preview and joins the channel. Otherwise a permission grant in
 * onRequestPermissionsResult triggers the same join. Ending the call leaves the channel, notifies
 * the server, and either finishes or shows an interstitial; onDestroy leaves if still joined and
 * destroys the engine.
 */
package com.velverel.livevideochat;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velverel.livevideochat.network.AdsHelper;
import com.velverel.livevideochat.network.AdsUtils;
import com.velverel.uikit.logger.LoggerRecyclerView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.HttpGet;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import io.agora.livevideochat.R;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.IOException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoChatViewActivity extends BaseActivity {

    private static final String logTag = VideoChatViewActivity.class.getSimpleName();
    /**
     * Assigned in initializeEngine and null until the first join attempt, which is why
     * leaveChannel and onDestroy check it.
     */
    private RtcEngine rtcEngine;
    private FrameLayout localVideoContainer;
    private RelativeLayout remoteVideoContainer;
    /**
     * Each container holds at most the one surface tracked here. The remove helpers null these
     * fields, so a repeated removal does nothing.
     */
    private SurfaceView localSurfaceView, remoteSurfaceView;
    /**
     * Starts false, so the first tap on the mute button mutes.
     */
    private boolean muted;
    /**
     * Set by onCallClicked after it has already left the channel, so onDestroy skips a second
     * leaveChannel.
     */
    private boolean callEnded;
    private ImageView callButton, muteButton, switchCameraButton;
    public static VideoChatViewActivity instance = null;
    LoggerRecyclerView logView;
    AgoraConfig config;
    TextView messageView;
    TextView dotView;
    /**
     * Registered for two actions in onResume. It is nulled after being unregistered on a
     * permission denial, so onDestroy does not unregister it again.
     */
    BroadcastReceiver actionReceiver = new VideoChatReceiver(this);

    final void clearRemoteView() {
        /**Clears remote view*/
        removeRemoteSurface();
    }

    private void removeLocalSurface() {
        /**removes local view surface*/
        if (localSurfaceView != null) localVideoContainer.removeView(localSurfaceView);
        localSurfaceView = null;
    }

    private void removeRemoteSurface() {
        /**removes remote view surface*/
        if (remoteSurfaceView != null) remoteVideoContainer.removeView(remoteSurfaceView);
        remoteSurfaceView = null;
    }

    private void setupLocalVideo() {
        /**Configures the local video*/
        Log.e(logTag, "setupVideoConfig");
        // setZOrderMediaOverlay places the local preview surface above the remote one. Uid 0 in
        // the canvas binds the view to the local user.
        final SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        localSurfaceView = surface;
        surface.setZOrderMediaOverlay(true);
        localVideoContainer.addView(surface);
        rtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
    }

    private void setupVideoConfig() {
        /**Ensures video configurations*/
        Log.e(logTag, "setupVideoConfig");
        rtcEngine.enableVideo();
        // 640x360 at 15 fps with standard bitrate and fixed portrait orientation. This runs after
        // enableVideo and before joinChannel in initEngineAndJoin's order, so the stream starts
        // with these settings.
        rtcEngine.setVideoEncoderConfiguration(
                new VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VD_640x360,
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        VideoEncoderConfiguration.STANDARD_BITRATE,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    private void logWelcomeMessages() {
        logView.info("Welcome to Agora 1v1 video call");
        logView.warn("You will see custom logs here");
        logView.error("You can also use this to show errors");
    }

    /**
     * Returns early when a child already carries this uid as its tag, so repeated calls for the
     * same user add no second surface. A new surface is tagged with the uid so later calls find
     * it. remoteSurfaceView always points at the newest surface, and removeRemoteSurface removes
     * only that one.
     */
    final void setupRemoteVideo(int uid) {
        /**Sets up remote view*/
        int count = remoteVideoContainer.getChildCount();
        View view = null;
        for (int i = 0; i < count; i++) {
            View v = remoteVideoContainer.getChildAt(i);
            if (v.getTag() instanceof Integer && ((int) v.getTag()) == uid) {
                view = v;
            }
        }
        if (view != null) {
            return;
        }
        remoteSurfaceView = RtcEngine.CreateRendererView(getBaseContext());
        remoteVideoContainer.addView(remoteSurfaceView);
        rtcEngine.setupRemoteVideo(new VideoCanvas(remoteSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        remoteSurfaceView.setTag(uid);
    }

    /**
     * Views are detached before the channel is left; leaveChannel tolerates an engine that was
     * never created.
     */
    private void leaveAndCleanup() {
        /**Leaves and removes views*/
        removeLocalSurface();
        removeRemoteSurface();
        leaveChannel();
    }

    /**
     * Any earlier engine is destroyed through the static RtcEngine.destroy before a new one is
     * created. The order matters: setupVideoConfig and setupLocalVideo use the rtcEngine that
     * initializeEngine assigns, and joining comes last. When offline, nothing is created and only
     * a toast is shown.
     */
    final void initEngineAndJoin() {
        /**Initializes the Engine and Join*/
        Log.e(logTag, "initEngineAndJoinChannel");
        if (AdsHelper.isNetworkAvailable(this)) {
            if (rtcEngine != null) {
                RtcEngine.destroy();
            }
            initializeEngine();
            setupVideoConfig();
            setupLocalVideo();
            joinChannel();
        } else {
            Toast.makeText(VideoChatViewActivity.this, "Please check your internet connection...",
                    Toast.LENGTH_LONG).show();
        }
    }

    private void initUI() {
        /**Initializes the UI parts*/
        Log.e(logTag, "initUI");
        localVideoContainer = findViewById(R.id.local_video_view_container);
        remoteVideoContainer = findViewById(R.id.remote_video_view_container);
        callButton = findViewById(R.id.btn_call);
        muteButton = findViewById(R.id.btn_mute);
        switchCameraButton = findViewById(R.id.btn_switch_camera);
        logView = findViewById(R.id.log_recycler_view);
        messageView = findViewById(R.id.txt_msg);
        dotView = findViewById(R.id.txt_dot);
        final Handler h = new Handler();
        // Starts the loading-dots runnable one second after the views are bound, and hands it the
        // same Handler h.
        h.postDelayed(new LoadingDotsRunnable(this, h), 1000);
        logWelcomeMessages();
    }

    private void initializeEngine() {
        /**Creates Engine*/
        Log.e(logTag, "initializeEngine");
        try {
            Log.e("agora_app_id", "array :" + AgoraConfig.appId);
            // AgoraConfig.appId must already hold the value that ChannelFetchTask read. Any
            // creation failure is rethrown as a RuntimeException, which ends the app instead of
            // continuing without an engine.
            rtcEngine = RtcEngine.create(this, AgoraConfig.appId, eventHandler);
            Log.e("rrrrrr", "initializeEngine");
        } catch (Exception e) {
            Log.e(logTag, "aaaaa" + Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }
    /**
     * Returns true when the permission is already held. Otherwise it requests all three
     * requiredPermissions at once under requestId and returns false, and the outcome arrives in
     * onRequestPermissionsResult.
     */
    boolean checkPermission(String permission, int requestId) {
        if (ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, requiredPermissions, requestId);
            return false;
        }
        return true;
    }

    private void showToast(String message) {
        // Posts to the UI thread, so callers on other threads can use it.
        runOnUiThread(new ToastRunnable(this, message));
    }

    private final IRtcEngineEventHandler eventHandler = new RtcEventHandler(this);

    private void joinChannel() {
        /**Joins the channel*/
        Log.e(logTag, "joinChannel");
        // An empty token resource and the literal placeholder text both lead to joining with an
        // empty token. Uid 0 lets the engine assign the local uid.
        String token = getString(R.string.agora_access_token);
        if (TextUtils.isEmpty(token) || TextUtils.equals(token, "#YOUR ACCESS TOKEN#")) {
            token = ""; // no token
        }
        rtcEngine.joinChannel(token, AgoraConfig.channelName, "Extra Optional Data", 0);
    }

    private void leaveChannel() {
        /**Leaves channel*/
        if (rtcEngine != null)
            rtcEngine.leaveChannel();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onSwitchCameraClicked(View view) {
        rtcEngine.switchCamera();
    }

    /**
     * AdsUtils.defaultValue must parse as an int N. With N = 0 the screen simply finishes.
     * Otherwise randomBelow(N) picks from 0..N-1 and only 0 shows the interstitial, so with N = 3
     * about one call end in three shows an ad and the rest finish.
     */
    public void onCallClicked(View view) {
        /**On clicking Callbutton*/
        leaveAndCleanup();
        sendLeaveRequest();
        logView.info("leave: " + AgoraConfig.channelName);
        callEnded = true;
        Log.e("thanksscreen", "" + AdsUtils.defaultValue);
        int interstitialAfter = Integer.parseInt(AdsUtils.defaultValue);

        if (interstitialAfter == 0) {
            finish();
        } else {
            int rand_Num = randomBelow(interstitialAfter);
            if (rand_Num == 0) {
                Constants.lastActivityName = "VideoChatViewActivity";
                AdsHelper.showInterstitial(this);
            } else {
                finish();
            }

        }

    }

    /**
     * Returns a value from 0 to limit-1; limit must be positive, so onCallClicked calls this only
     * after ruling out 0.
     */
    public static int randomBelow(int limit) {
        Random r = new Random();
        return r.nextInt(limit);
    }

    public void onLocalAudioMuteClicked(View view) {
        /** Event handler for Mute*/
        muted = !muted;
        rtcEngine.muteLocalAudioStream(muted);
        // The icon shows what the next tap will do: while muted it offers unmute.
        int res = muted ? R.drawable.ic_unmute : R.drawable.ic_mute;
        muteButton.setImageResource(res);
    }

    /**
     * Below are the methods which are overridden and gets invoked on particular time
     * These are most required events
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_chat_view);
        instance = this;
        config = new AgoraConfig();
        Constants.lastActivityName = "VideoChatViewActivity";
        initUI();
        // The join waits for this task because the engine's app id and channel name come from its
        // response.
        new ChannelFetchTask().execute();
    }

    /**
     * Request code 22 is the one ChannelFetchTask passes to checkPermission. All three grants, in
     * requiredPermissions order, are needed to join. On denial the receiver is unregistered and
     * nulled before finishing, so onDestroy does not unregister it twice.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 22: {
                if (grantResults.length >= 3
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    initEngineAndJoin();
                } else {
                    showToast("Need permissions " + Manifest.permission.RECORD_AUDIO +
                            "/" + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (actionReceiver != null) {
                        instance.unregisterReceiver(actionReceiver);
                        actionReceiver = null;
                    }
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Sends the current channel name to the alternate get-channel endpoint on the decoded base
     * URL. The reply is handled asynchronously by ChannelInfoResponseHandler.
     */
    public void fetchChannel() {
        /**Fetches channel info from server**/
        AsyncHttpClient httpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("channel", AgoraConfig.channelName);
        messageView.setText("Getting channel");
        httpClient.get(Constants.channelApiUrl + Constants.getChannelEndpointAlt, params, new ChannelInfoResponseHandler(this));
    }

    @Override
    public void setTurnScreenOn(boolean turnScreenOn) {
        super.setTurnScreenOn(turnScreenOn);
    }

    /**
     * onCallClicked calls this after the local leave, reporting the channel name to the leave
     * endpoint. ChannelResetResponseHandler receives the reply.
     */
    public void sendLeaveRequest() {
        /**Gives call an end**/
        AsyncHttpClient httpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("channel", AgoraConfig.channelName);
        // Make RESTful webservice call using AsyncHttpClient
        httpClient.get(Constants.channelApiUrl + Constants.leaveChannelEndpoint, params, new ChannelResetResponseHandler(this));
    }

    /**
     * Registers the broadcast receivers
     */
    @Override
    public void onResume() {
        super.onResume();
        // Both action names are prefixed with the package name, and the same receiver object
        // serves both.
        instance.registerReceiver(actionReceiver, new IntentFilter(instance.getPackageName() + ".USER_ACTION"));
        instance.registerReceiver(actionReceiver, new IntentFilter(instance.getPackageName() + ".USER_OFFLINE"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves only if onCallClicked has not already done so, then destroys the engine. instance
        // is cleared only while it still points at this activity, so a newer instance stays in
        // place.
        if (!callEnded) leaveChannel();
        if (rtcEngine != null)
            RtcEngine.destroy();
        if (actionReceiver != null) unregisterReceiver(actionReceiver);
        if (instance == this) instance = null;
    }

    public class ChannelFetchTask extends AsyncTask<String, Void, Void> {
        /**
         * Fetches the channel info, then checks permissions and joins the channel
         **/

        //raw response
        String responseBody;
        // Set once the whole response is read, so a failed fetch joins nothing.
        boolean fetched;
        //Http client
        HttpClient httpClient = new DefaultHttpClient();

        /**
         * Runs off the UI thread with a blocking GET to the base URL plus getChannelEndpoint.
         * BasicResponseHandler throws for non-success statuses, and that ends up in the
         * ClientProtocolException branch. fetched becomes true only after all five fields parse,
         * though fields read before a parse error are already overwritten.
         */
        @Override

        public Void doInBackground(String... params) {
            Log.e(logTag, "getChannelResponse doInBackground");
            try {
                // make GET request
                HttpGet httpGet = new HttpGet(Constants.channelApiUrl + Constants.getChannelEndpoint);
                // Create response handler
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // Execute HTTP Get Request
                responseBody = httpClient.execute(httpGet, responseHandler);

                JSONObject responseJSON; // JSON
                try {
                    responseJSON = new JSONObject(responseBody);
                    AgoraConfig.appId = responseJSON.getString("app_id");
                    AgoraConfig.id = responseJSON.getString("ID");
                    AgoraConfig.channelName = responseJSON.getString("channel_name");
                    AgoraConfig.isRequested = responseJSON.getString("is_requested");
                    AgoraConfig.isConnected = responseJSON.getString("is_connected");
                    fetched = true;
                    Log.e("getChannelResponse", AgoraConfig.appId);
                    Log.e("getChannelResponse", AgoraConfig.channelName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
            Log.e(logTag, "getChannelResponse onPreExecute");
            messageView.setText("Getting channel");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.e(logTag, "getChannelResponse onPostExecute");
            // The && chain short-circuits: the first missing permission requests all three and
            // stops the chain, and the join then happens from onRequestPermissionsResult instead.
            if (fetched && checkPermission(requiredPermissions[0], 22) &&
                    checkPermission(requiredPermissions[1], 22) &&
                    checkPermission(requiredPermissions[2], 22)) {
                initEngineAndJoin();
            }
        }
    }
    /**
     * The order matters, because onRequestPermissionsResult checks grantResults by index against
     * this array.
     */
    static final String[] requiredPermissions = {
            "android.permission.RECORD_AUDIO",
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
}
