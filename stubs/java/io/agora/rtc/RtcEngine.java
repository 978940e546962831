/*
 * Stand-in for the Agora RTC SDK, written for this app: engines meet in an in-process registry
 * of channels instead of over the network. Joining reports onJoinChannelSuccess, then each pair
 * of engines in the channel sees the other's video (onFirstRemoteVideoDecoded); leaving reports
 * onUserOffline to the rest. Callbacks run synchronously on the calling thread.
 */
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    // Channel name -> engines in it. Guarded by itself, as are nextUid and current.
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static int nextUid = 1;
    private static RtcEngine current;

    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private String channelName;
    private int uid;

    private boolean videoEnabled;
    private VideoEncoderConfiguration encoderConfiguration;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private boolean frontCamera = true;
    private boolean localAudioMuted;

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new Exception("RtcEngine.create: empty app id");
        }
        RtcEngine engine = new RtcEngine(context, appId, handler);
        synchronized (channels) {
            current = engine;
        }
        return engine;
    }

    public static void destroy() {
        RtcEngine engine;
        synchronized (channels) {
            engine = current;
            current = null;
        }
        if (engine != null) {
            engine.leaveChannel();
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * The token and optional info are ignored and no network is used. A uid of 0 gets the lowest
     * unused number from nextUid upward: if an engine joined with uid 1 explicitly, the next uid-0
     * join takes 2. Callbacks run here on the caller's thread, unlike the SDK, which calls back on
     * its own thread.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        List<RtcEngine> others;
        synchronized (channels) {
            if (this.channelName != null) {
                return -1;
            }
            if (uid == 0) {
                while (uidInUse(nextUid)) {
                    nextUid++;
                }
                uid = nextUid++;
            }
            List<RtcEngine> members = channels.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                channels.put(channelName, members);
            }
            others = new ArrayList<>(members);
            members.add(this);
            this.channelName = channelName;
            this.uid = uid;
        }
        if (handler != null) {
            handler.onJoinChannelSuccess(channelName, uid, 0);
        }
        for (RtcEngine other : others) {
            if (handler != null) {
                // The size is fixed at 640x360 and elapsed at 0, whatever encoder configuration
                // was set.
                handler.onFirstRemoteVideoDecoded(other.uid, 640, 360, 0);
            }
            if (other.handler != null) {
                other.handler.onFirstRemoteVideoDecoded(uid, 640, 360, 0);
            }
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        synchronized (channels) {
            if (channelName == null) {
                return 0;
            }
            List<RtcEngine> members = channels.get(channelName);
            members.remove(this);
            if (members.isEmpty()) {
                channels.remove(channelName);
            }
            others = new ArrayList<>(members);
            channelName = null;
        }
        for (RtcEngine other : others) {
            if (other.handler != null) {
                other.handler.onUserOffline(uid, 0);
            }
        }
        return 0;
    }

    /**
     * This call and the ones below only record their arguments; nothing is captured, encoded or
     * drawn.
     */
    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        encoderConfiguration = configuration;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    private static boolean uidInUse(int uid) {
        for (List<RtcEngine> members : channels.values()) {
            for (RtcEngine engine : members) {
                if (engine.uid == uid) {
                    return true;
                }
            }
        }
        return false;
    }
}
