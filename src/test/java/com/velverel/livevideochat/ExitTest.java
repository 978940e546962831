/*
 * Back on the start screen depends on the fetched ads config. With trending apps it finishes and
 * opens the trending grid; without them it shows the exit dialog and stays. The last test drives
 * the exit dialog's buttons across splash, start and trending screens. Shown dialogs accumulate
 * for the whole test, so the counts and indexes from dialogsWith include earlier dialogs.
 */
package com.velverel.livevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velverel.livevideochat.network.TradingAppActivity;

import io.agora.livevideochat.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Back on the start screen and the exit dialog. */
public class ExitTest extends AppTestBase {

    @Test
    public void backWithTrendingAppsOpensTheBlinkingGridWhoseCloseAndBackOfferExit() throws Exception {
        // The config must be fetched before the start screen is built, since back decides by the
        // fetched trending list.
        fetchConfig();
        StartCallActivity start = Robolectric.buildActivity(StartCallActivity.class).setup().get();

        start.onBackPressed();
        assertTrue(start.isFinishing());
        TradingAppActivity trading = (TradingAppActivity) follow(start);
        RecyclerView grid = trading.findViewById(R.id.recyclerView);
        layOut(grid, 900, 1600);
        // Every trending app from stubs/data gets a row, three here; the 900 by 1600 layout binds
        // at least the first one.
        assertEquals(3, grid.getAdapter().getItemCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        // A running animation on the logo is what makes the grid blink.
        assertNotNull(first.findViewById(R.id.imgAppLogo).getAnimation());
        first.performClick();
        assertEquals("market://details?id=com.example.weather", openedUri(trading));

        // Close and back each show one exit dialog, hence two, while the trending screen stays
        // open underneath.
        trading.findViewById(R.id.btnClose).performClick();
        trading.onBackPressed();
        assertEquals(2, dialogsWith(R.id.closeApp).size());
        assertFalse(trading.isFinishing());
    }

    @Test
    public void backWithoutTrendingAppsShowsTheExitDialog() throws Exception {
        JSONObject noPopups = sampleConfig();
        noPopups.remove("Popup_Ads");
        JSONObject noTrending = sampleConfig();
        noTrending.put("Trending_Apps", new JSONArray());
        // The first stores the flags but leaves no config; the second, one without trending apps.
        JSONObject[] configs = {noPopups, noTrending};
        // Each round restarts the server with its config and fetches again, so the dialog count
        // grows by one per round: 1, then 2.
        for (int i = 0; i < configs.length; i++) {
            serveConfig(configs[i].toString());
            fetchConfig();
            StartCallActivity start = Robolectric.buildActivity(StartCallActivity.class).setup().get();

            start.onBackPressed();

            // No started activity means back did not open the grid.
            assertNull(shadowOf(start).getNextStartedActivity());
            assertFalse(start.isFinishing());
            assertEquals(i + 1, dialogsWith(R.id.closeApp).size());
        }
    }

    @Test
    public void exitDialogRatesContinuesOrExits() {
        fetchConfig();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        StartCallActivity start = Robolectric.buildActivity(StartCallActivity.class).setup().get();
        TradingAppActivity trading = Robolectric.buildActivity(TradingAppActivity.class).setup().get();
        // exitScreen shows the dialog directly, without going through back.
        trading.exitScreen();
        Dialog exit = dialogsWith(R.id.closeApp).get(0);
        // Idling first lets posted ad work finish before the banner container's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, exit.findViewById(R.id.native_banner_ad_container).getVisibility());

        exit.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=io.agora.livevideochat", openedUri(trading));

        // Continue reopens the start screen and finishes only the trending screen; the start
        // instance built earlier stays open.
        exit.findViewById(R.id.btnContinue).performClick();
        assertEquals(StartCallActivity.class.getName(), startedClass(trading));
        assertTrue(trading.isFinishing());
        assertFalse(start.isFinishing());

        // The exit button in this second dialog dismisses it and finishes every open screen,
        // including the splash built first.
        start.showExitDialog();
        Dialog second = dialogsWith(R.id.closeApp).get(1);
        second.findViewById(R.id.closeApp).performClick();
        assertFalse(second.isShowing());
        assertTrue(start.isFinishing());
        assertTrue(splash.isFinishing());
    }
}
