/*
 * Walks the chain of screens the app opens by itself and dumps each one's shown text. Every
 * AsyncTask is held on a paused executor, so a screen finishes setup before its queued work runs.
 * Only then are its texts read and the activity it started followed.
 */
package com.velverel.livevideochat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velverel.livevideochat.network.AdsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app under Robolectric (not a test: the normal run skips it by its name). It builds
 * the launcher activity from the manifest, follows each activity the app starts by itself, and
 * prints each screen's class and visible texts. The servers are the stand-in on localhost:8080.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Overwrites the static ads URLs before any activity is built, so every ads request goes
        // to port 8080 on this machine; nothing here starts that server.
        AdsUtils.servicesUrl = "http://localhost:8080/Ads/Services/app_services.php?app_id=";
        AdsUtils.adsBaseUrl = "http://localhost:8080/Ads/";
        PausedExecutorService background = new PausedExecutorService();
        // From here AsyncTasks queue on background and run only at runAll, so each screen's setup
        // ends before its tasks' work starts.
        ShadowPausedAsyncTask.overrideExecutor(background);

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity answering MAIN with the LAUNCHER category in this package;
        // get(0) throws when the manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // Ends once a screen, after setup and its tasks, has started no activity of its own.
        while (intent != null) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            // Runs the queued background work, then idles the main looper so task results and
            // posted messages land before the texts are read.
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + type.getName());
            printTexts(screen.getWindow().getDecorView());
            // Takes the intent this screen started last, or null when it started none; earlier
            // intents from the same screen are not followed.
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // Prints only non-empty text views that are shown, meaning they and every ancestor are
        // visible.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // Recurses depth-first in child order, so texts print in the order the layout holds them.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
