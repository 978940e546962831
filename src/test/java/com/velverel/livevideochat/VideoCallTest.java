/*
 * Drives the call screen against the local server: it fetches a channel, joins it through the RTC
 * engine and reacts when a second engine in the same process joins or leaves. Every call screen is
 * built through newCall so that closeCalls can tear it down after the test. Channel state lives in
 * AgoraConfig statics. By these tests, the first fetch yields channel_1, a re-fetch channel_2, and
 * a successful leave empties the name.
 */
package com.velverel.livevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velverel.livevideochat.network.AdsUtils;

import io.agora.livevideochat.R;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The call, its controls, the channel re-fetch and the thanks screen. */
public class VideoCallTest extends AppTestBase {
    /**
     * Kept in the order the screen requests them, so grant results line up by index.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final List<ActivityController<VideoChatViewActivity>> calls = new ArrayList<>();
    private VideoChatViewActivity call;

    @Before
    public void resetChannel() {
        // Cleared so no channel name from an earlier test leaks into this one.
        AgoraConfig.channelName = "";
    }

    /** Destroys the call screens, so that their engines leave the video channels. */
    @After
    public void closeCalls() {
        for (ActivityController<VideoChatViewActivity> controller : calls) {
            // A test that tears a call down itself removes it from calls first, so none is
            // destroyed twice.
            controller.pause().stop().destroy();
        }
    }

    private VideoChatViewActivity newCall() {
        calls.add(Robolectric.buildActivity(VideoChatViewActivity.class).setup());
        // Permissions must be granted before this, since setup is where the screen checks them.
        return calls.get(calls.size() - 1).get();
    }

    /** Opens the call screen with the permissions granted and lets it fetch and join a channel. */
    private VideoChatViewActivity openCall() {
        // Granted before setup so the screen goes straight to its fetch instead of asking;
        // runTasks then runs the fetch and the join that follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        call = newCall();
        runTasks();
        return call;
    }

    private String text(int id) {
        return ((TextView) call.findViewById(id)).getText().toString();
    }

    private RtcEngine joinSecondEngine() throws Exception {
        // A second engine in this process acts as the remote user; joining the same channel name
        // fires the call screen's remote-join callbacks once the looper idles.
        RtcEngine other = RtcEngine.create(call, "test-app-id", new IRtcEngineEventHandler() { });
        other.joinChannel("", AgoraConfig.channelName, "", 0);
        shadowOf(Looper.getMainLooper()).idle();
        return other;
    }

    @Test
    public void callFetchesAChannelJoinsItAndShowsTheRemoteVideo() throws Exception {
        openCall();

        assertEquals("test-app-id", AgoraConfig.appId);
        assertEquals("channel_1", AgoraConfig.channelName);
        assertEquals("Connecting channel", text(R.id.txt_msg));
        // The fetch and join have written four log lines so far; the error test expects a fifth.
        assertEquals(4, call.logView.getAdapter().getItemCount());
        assertEquals(1, ((ViewGroup) call.findViewById(R.id.local_video_view_container)).getChildCount());
        // idleFor advances virtual time, so the dot timer's steps run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(".", text(R.id.txt_dot));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals("...", text(R.id.txt_dot));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(".", text(R.id.txt_dot));

        joinSecondEngine();

        // The remote video is added and the waiting message and dots are hidden.
        assertEquals(1, ((ViewGroup) call.findViewById(R.id.remote_video_view_container)).getChildCount());
        assertEquals(View.GONE, call.findViewById(R.id.txt_msg).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.txt_dot).getVisibility());
    }

    @Test
    public void aFailedChannelFetchJoinsNothing() {
        // A path the server does not serve makes the fetch fail, so the screen keeps its first
        // message and adds no local view.
        Constants.channelApiUrl = serverUrl + "/missing/";
        openCall();

        assertEquals("Getting channel", text(R.id.txt_msg));
        assertEquals(0, ((ViewGroup) call.findViewById(R.id.local_video_view_container)).getChildCount());
    }

    @Test
    public void anEngineErrorFromItsOwnThreadIsLoggedOnTheUiThread() throws Exception {
        openCall();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // onError is called off the main thread, as the engine calls it; anything it throws is
        // kept so the test can assert it threw nothing.
        Thread engine = new Thread(() -> {
            try {
                new RtcEventHandler(call).onError(17);
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        engine.start();
        engine.join();
        // The posted ErrorLogRunnable runs only when the main looper idles, adding the fifth log
        // line.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(failure.get());
        assertEquals(5, call.logView.getAdapter().getItemCount());
    }

    @Test
    public void aClosedCallNoLongerHearsItsBroadcasts() {
        openCall();
        // Removed from calls so closeCalls does not destroy it a second time.
        calls.remove(0).pause().stop().destroy();

        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(call.getPackageName() + ".USER_ACTION")).isEmpty());
    }

    @Test
    public void remoteUserOfflineClosesTheCall() throws Exception {
        openCall();
        RtcEngine other = joinSecondEngine();

        // The second engine leaving counts as the remote user going offline, which removes its
        // view and finishes the call.
        other.leaveChannel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((ViewGroup) call.findViewById(R.id.remote_video_view_container)).getChildCount());
        assertTrue(call.isFinishing());
    }

    @Test
    public void deniedPermissionsAreNamedAndCloseTheCall() {
        call = newCall();
        runTasks();
        // Without granted permissions the screen requests them with code 22.
        assertEquals(22, shadowOf(call).getLastRequestedPermission().requestCode);

        // Only CAMERA is denied, yet the toast names all three permissions, joined by slashes.
        call.onRequestPermissionsResult(22, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});

        assertEquals("Need permissions android.permission.RECORD_AUDIO/android.permission.CAMERA"
                + "/android.permission.WRITE_EXTERNAL_STORAGE", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void muteAndSwitchCameraControlTheEngine() {
        openCall();
        ImageView mute = call.findViewById(R.id.btn_mute);

        // Each click toggles mute and swaps the icon, to ic_unmute and then back to ic_mute.
        mute.performClick();
        assertEquals(R.drawable.ic_unmute, shadowOf(mute.getDrawable()).getCreatedFromResId());
        mute.performClick();
        assertEquals(R.drawable.ic_mute, shadowOf(mute.getDrawable()).getCreatedFromResId());
        call.findViewById(R.id.btn_switch_camera).performClick();
        assertFalse(call.isFinishing());
    }

    @Test
    public void endCallSendsTheLeaveRequestAndCloses() throws Exception {
        openCall();

        call.findViewById(R.id.btn_call).performClick();

        assertTrue(call.isFinishing());
        assertEquals(0, ((ViewGroup) call.findViewById(R.id.local_video_view_container)).getChildCount());
        // The leave request completes on an HTTP thread, so the test idles until its response
        // clears the channel name.
        idleUntil(() -> AgoraConfig.channelName.isEmpty());
        assertEquals("", AgoraConfig.channelName);
    }

    @Test
    public void aFailedLeaveRequestKeepsTheChannelName() throws Exception {
        openCall();
        // Changed after the join, so only the leave request hits the missing path, fails and
        // leaves the name as it was.
        Constants.channelApiUrl = serverUrl + "/missing/";

        call.findViewById(R.id.btn_call).performClick();
        // Waits for the line logged under the onFailure tag when the request fails.
        idleUntil(() -> !ShadowLog.getLogsForTag("onFailure").isEmpty());

        assertEquals("channel_1", AgoraConfig.channelName);
    }

    @Test
    public void endCallWithTheRateFlagTakesTheInterstitialPathToThanks() {
        openCall();
        // Setting the rate flag to 1 after joining makes end call go through the interstitial path
        // to the thanks screen.
        AdsUtils.defaultValue = "1";

        call.findViewById(R.id.btn_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ThanksActivity.class.getName(), startedClass(call));
        assertTrue(call.isFinishing());
    }

    @Test
    public void aBareUserActionBroadcastFetchesANewChannelAndRejoins() throws Exception {
        openCall();

        // A USER_ACTION broadcast with no extras makes the screen fetch again and rejoin; the
        // second fetch yields channel_2.
        call.sendBroadcast(new Intent(call.getPackageName() + ".USER_ACTION"));
        idleUntil(() -> AgoraConfig.channelName.equals("channel_2"));

        assertEquals("channel_2", AgoraConfig.channelName);
        assertEquals("Connecting channel", text(R.id.txt_msg));
    }

    @Test
    public void aFailedReFetchOnlyLogs() throws Exception {
        openCall();
        Constants.channelApiUrl = serverUrl + "/missing/";

        // USER_OFFLINE also triggers a re-fetch; when it fails only a log line is written, the old
        // channel is kept and the call stays open.
        call.sendBroadcast(new Intent(call.getPackageName() + ".USER_OFFLINE"));
        idleUntil(() -> !ShadowLog.getLogsForTag("onFailure").isEmpty());

        assertEquals("channel_1", AgoraConfig.channelName);
        assertFalse(call.isFinishing());
    }

    @Test
    public void thanksBackHomeAndRateUs() {
        // A call screen sits underneath so back from thanks can be seen finishing it too.
        VideoChatViewActivity first = newCall();
        ThanksActivity thanks = Robolectric.buildActivity(ThanksActivity.class).setup().get();
        thanks.findViewById(R.id.img_rate_us).performClick();
        assertEquals("market://details?id=io.agora.livevideochat", openedUri(thanks));

        // Back finishes both the thanks screen and the call below it; img_home does the same in
        // the second round.
        thanks.findViewById(R.id.img_back).performClick();
        assertTrue(first.isFinishing());
        assertTrue(thanks.isFinishing());

        VideoChatViewActivity second = newCall();
        ThanksActivity again = Robolectric.buildActivity(ThanksActivity.class).setup().get();
        again.findViewById(R.id.img_home).performClick();
        assertTrue(second.isFinishing());
        assertTrue(again.isFinishing());
    }
}
