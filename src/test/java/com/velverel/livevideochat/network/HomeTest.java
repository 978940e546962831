/*
 * Robolectric tests of the home activity: the trending grid built from the fetched config, its
 * store links and start button, and the rate dialog that appears on start. The grid test runs
 * initAds itself, while the rate tests call fetchConfig before the activity starts. dialogsWith
 * counts the dialogs that hold the five-star button, so repeated starts show whether the prompt
 * comes back.
 */
package com.velverel.livevideochat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velverel.livevideochat.AppTestBase;
import com.velverel.livevideochat.StartCallActivity;

import io.agora.livevideochat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home screen and the rate dialog. */
public class HomeTest extends AppTestBase {

    @Test
    public void gridIsRebuiltFromTheFetchedConfigAndOpensStorePages() throws Exception {
        MainTranding home = Robolectric.buildActivity(MainTranding.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // No config has been fetched yet, so the grid starts empty.
        assertEquals(0, grid.getAdapter().getItemCount());

        home.initAds();
        runTasks();
        grid = home.findViewById(R.id.recyclerView);
        // A RecyclerView creates no item views until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        layOut(grid, 900, 1600);

        // Three items, one per trending app in the served config; the first is
        // com.example.weather.
        assertEquals(3, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cloudwatch Weather", ((TextView) first.findViewById(R.id.txtAppTitle)).getText());
        // Items 0 and 2 share a top edge, so all three sit in one row at this 900-pixel width.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        first.performClick();
        assertEquals("market://details?id=com.example.weather", openedUri(home));
        // Runs the work posted to the main looper, such as the ad networks' no-fill callbacks,
        // before the check that the banner container is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.native_banner_ad_container).getVisibility());

        home.findViewById(R.id.btnGetStarted).performClick();
        assertEquals(StartCallActivity.class.getName(), startedClass(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateNowOpensTheStoreAndStopsThePrompts() {
        fetchConfig();
        MainTranding home = Robolectric.buildActivity(MainTranding.class).setup().get();
        Dialog rate = dialogsWith(R.id.btn5StareRate).get(0);

        rate.findViewById(R.id.btn5StareRate).performClick();

        // The store page opened is the one for the app's own package, not for a trending app.
        assertEquals("market://details?id=io.agora.livevideochat", openedUri(home));
        assertFalse(rate.isShowing());
        // Starting another home screen and a StartCallActivity adds no dialog, so the count stays
        // at the one already clicked.
        Robolectric.buildActivity(MainTranding.class).setup();
        Robolectric.buildActivity(StartCallActivity.class).setup();
        assertEquals(1, dialogsWith(R.id.btn5StareRate).size());
    }

    @Test
    public void closeDismissesTheRatePromptWhichComesBackNextTime() {
        fetchConfig();
        Robolectric.buildActivity(MainTranding.class).setup();
        Dialog rate = dialogsWith(R.id.btn5StareRate).get(0);

        rate.findViewById(R.id.img_close).performClick();

        assertFalse(rate.isShowing());
        Robolectric.buildActivity(MainTranding.class).setup();
        // There is one dialog for each start, because closing only hides the current prompt.
        assertEquals(2, dialogsWith(R.id.btn5StareRate).size());
    }
}
