package com.velverel.livevideochat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velverel.livevideochat.network.AdsUtils;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;

/**
 * Runs each test against its own stand-in server (channels and ads config) on a free port, with
 * the app's static state as a fresh start leaves it, and AsyncTasks run when the test says so.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected HttpServer server;
    protected String serverUrl;
    private PausedExecutorService background;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, "stubs/data", "test-app-id");
        serverUrl = "http://localhost:" + server.getAddress().getPort();
        AdsUtils.servicesUrl = serverUrl + "/Ads/Services/app_services.php?app_id=";
        AdsUtils.adsBaseUrl = serverUrl + "/Ads/";
        AdsUtils.configs = new ArrayList<>();
        AdsUtils.defaultValue = "0";
        Constants.lastActivityName = "";
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the queued AsyncTasks' background work, then their results on the main thread. */
    protected void runTasks() {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work on other threads (HTTP, Glide). */
    protected void idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Creates and shows the activity that from started last, as the system would. */
    protected Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
