/*
 * Each test builds screens with Robolectric, then calls runTasks to finish queued AsyncTasks, or
 * idleUntil for work on real threads. The other helpers read what the shadows recorded:
 * broadcasts, shown dialogs and started activities. follow turns the last of these into the next
 * screen. serveConfig swaps the server data in mid-test, and stopServer stops whichever server is
 * current after every test.
 */
package com.velverel.livevideochat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.velverel.livevideochat.network.AdsUtils;
import com.velverel.livevideochat.network.MainTranding;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;

/**
 * Runs each test against its own stand-in server (channels and ads config) on a free port, with
 * the app's static state as a fresh start leaves it, and AsyncTasks run when the test says so.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Replaced on each serve call; stopServer stops only the current one.
     */
    protected HttpServer server;
    protected String serverUrl;
    /**
     * The executor every AsyncTask is redirected to; its work stays queued until runTasks calls
     * runAll.
     */
    private PausedExecutorService background;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startServer() throws Exception {
        // The statics below are reset here so one test's fetched configs, flag value or last
        // screen name never carry into the next.
        serve("stubs/data");
        AdsUtils.configs = new ArrayList<>();
        AdsUtils.defaultValue = "0";
        Constants.lastActivityName = "";
        // A new executor per test, so tasks a previous test queued but never ran are dropped.
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void serve(String dataDir) throws IOException {
        // Port 0 lets the system pick a free port; the real one is read back from the bound
        // address to build the URLs below.
        server = StandInServer.start(0, dataDir, "test-app-id");
        serverUrl = "http://localhost:" + server.getAddress().getPort();
        // All three URLs must follow the server whenever it restarts, which is why serveConfig
        // goes through here too.
        AdsUtils.servicesUrl = serverUrl + "/Ads/Services/app_services.php?app_id=";
        AdsUtils.adsBaseUrl = serverUrl + "/Ads/";
        Constants.channelApiUrl = serverUrl + "/LiveVideoCallAPI/";
    }

    /** The sample config that stubs/data holds for the app. */
    protected static JSONObject sampleConfig() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(
                Paths.get("stubs/data/io.agora.livevideochat.json")), StandardCharsets.UTF_8));
    }

    /** Restarts the server with config as the app's ads config. */
    protected void serveConfig(String config) throws IOException {
        // The old server is stopped first; the new one binds another free port, so the URLs change
        // and the app must fetch again to see the new config.
        server.stop(0);
        File data = folder.newFolder();
        // The file name must be the one the server looks up for this package; the TemporaryFolder
        // rule deletes the folder after the test.
        Files.write(new File(data, "io.agora.livevideochat.json").toPath(),
                config.getBytes(StandardCharsets.UTF_8));
        serve(data.getPath());
    }

    /** The broadcasts sent so far with the action "<package>" + suffix. */
    protected static List<Intent> broadcasts(String suffix) {
        List<Intent> sent = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Matches the whole action, so suffix ".USER_ACTION" finds intents whose action is
            // "io.agora.livevideochat.USER_ACTION".
            if (intent.getAction().equals("io.agora.livevideochat" + suffix)) {
                sent.add(intent);
            }
        }
        return sent;
    }

    /** Runs the queued AsyncTasks' background work, then their results on the main thread. */
    protected void runTasks() {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work on other threads (HTTP, Glide). */
    protected void idleUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after ten seconds without failing, leaving the caller's next assertion to
        // report the miss; each round idles the main looper, then sleeps 20 ms so other threads
        // can post their results.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Fetches the ads config as the app does at launch, through a home screen. */
    protected void fetchConfig() {
        // A throwaway MainTranding is built only to call initAds; runTasks then runs the queued
        // fetch so the config is in place before the caller builds its screen.
        Robolectric.buildActivity(MainTranding.class).setup().get().initAds();
        runTasks();
    }

    /** The shown dialogs that hold a view with this id. */
    protected static List<Dialog> dialogsWith(int id) {
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in the shown list, so counts and indexes here cover every
            // dialog shown so far in the test.
            if (dialog.findViewById(id) != null) {
                found.add(dialog);
            }
        }
        return found;
    }

    /** The data of the activity that from started last: a store page, a link. */
    protected static String openedUri(Activity from) {
        // getNextStartedActivity removes what it returns, so each started intent can be read only
        // once, and from must still have one unread.
        return shadowOf(from).getNextStartedActivity().getDataString();
    }

    /** The class name of the activity that from started last. */
    protected static String startedClass(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Measures and lays out view at this size, as a window would, so lists bind their rows. */
    protected static void layOut(View view, int width, int height) {
        // EXACTLY specs force this size whatever the layout params say; a RecyclerView binds only
        // the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Creates and shows the activity that from started last, as the system would. */
    protected Activity follow(Activity from) throws ClassNotFoundException {
        // Consumes the started intent, so openedUri or startedClass on the same from no longer see
        // it.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
