/*
 * Robolectric tests of AdsHelper.showInterstitial and AdsUtils.getNextAdType that share the
 * preference store of one home activity. Setup seeds the three-entry sequence "f,g,u" at position
 * 0 with a total of 3. Each attempt advances AdsPosition, so the position counts the ads actually
 * tried. The ad networks here never fill, so every attempt ends in the ad-closed broadcast chosen
 * by Constants.lastActivityName, which each test sets before acting.
 */
package com.velverel.livevideochat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import app.settings.PreferenceStore;

import com.velverel.livevideochat.AppTestBase;
import com.velverel.livevideochat.Constants;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** showInterstitial and getNextAdType, with ad networks that never fill. */
public class InterstitialTest extends AppTestBase {
    private MainTranding screen;
    private PreferenceStore prefs;

    @Before
    public void openScreen() {
        // The seeds are written after setup, so they replace anything setup stored under these
        // keys.
        screen = Robolectric.buildActivity(MainTranding.class).setup().get();
        prefs = screen.prefs;
        prefs.putString("AdsType", "f,g,u");
        prefs.putInt("AdsPosition", 0);
        prefs.putInt("AdsTotalPosition", 3);
    }

    @Test
    public void withoutAdTheScreenGetsTheAdClosedBroadcast() {
        // Priority 1 makes every call try an ad, as the priority test below shows.
        prefs.putInt(AdsUtils.priorityKey, 1);
        Constants.lastActivityName = "StartCallActivity";

        for (int i = 0; i < 3; i++) {
            AdsHelper.showInterstitial(screen);
        }

        // Each call gives one Start_event, because every attempt ends in no fill.
        assertEquals(3, broadcasts(".Start_event").size());
        Intent closed = broadcasts(".Start_event").get(0);
        assertTrue(closed.getBooleanExtra(Constants.startCallBroadcastAction, false));
        // The default here is true, so a false result proves the extra is present and set to
        // false.
        assertFalse(closed.getBooleanExtra(Constants.aboutBroadcastAction, true));
        // The stored position reaches 3 and does not wrap to 0; the wrapping shows up in
        // getNextAdType.
        assertEquals(3, prefs.getInt("AdsPosition", 0));
    }

    @Test
    public void adTypesFollowTheSequenceAndWrap() {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            types.append(AdsUtils.getNextAdType(screen));
        }
        // Seven reads over three entries use indices 0,1,2,0,1,2,0, which gives "fgufguf".
        assertEquals("fgufguf", types.toString());

        prefs.putString("AdsType", "");
        // An empty sequence falls back to "f".
        assertEquals("f", AdsUtils.getNextAdType(screen));
    }

    @Test
    public void priorityOneAlwaysTriesAnAdAndTheDefaultOnlySometimes() {
        // Sixty entries with a total of 60 mean the position never wraps, so its final value
        // counts the attempts.
        prefs.putString("AdsType", TextUtils.join(",", Collections.nCopies(60, "f")));
        prefs.putInt("AdsTotalPosition", 60);
        for (int i = 0; i < 60; i++) {
            AdsHelper.showInterstitial(screen);
        }
        int tried = prefs.getInt("AdsPosition", 0);
        // With no priority set, some but not all of the 60 calls try an ad.
        assertTrue(tried > 0 && tried < 60);

        prefs.putInt("AdsPosition", 0);
        prefs.putInt(AdsUtils.priorityKey, 1);
        for (int i = 0; i < 60; i++) {
            AdsHelper.showInterstitial(screen);
        }
        // With priority 1, all 60 calls try one.
        assertEquals(60, prefs.getInt("AdsPosition", 0));
    }

    @Test
    public void offlineReportsTheAdClosedWithoutTryingOne() {
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        prefs.putInt(AdsUtils.priorityKey, 1);
        Constants.lastActivityName = "AboutActivity";

        AdsHelper.showInterstitial(screen);

        // The default is -1, so a result of 0 shows the seeded position was neither advanced nor
        // removed.
        assertEquals(0, prefs.getInt("AdsPosition", -1));
        // With AboutActivity as the last screen, the closed notice goes to about_event with the
        // about flag set.
        assertTrue(broadcasts(".about_event").get(0).getBooleanExtra(Constants.aboutBroadcastAction, false));
    }

    @Test
    public void theAdClosedBroadcastFollowsTheLastScreen() {
        Constants.lastActivityName = "VideoChatViewActivity";
        AdsHelper.sendAdClosedBroadcast(screen);
        Constants.lastActivityName = "ThanksActivity";
        // ThanksActivity sends nothing, because the application saw only the single broadcast from
        // the first call.
        AdsHelper.sendAdClosedBroadcast(screen);

        Intent closed = broadcasts(".USER_ACTION").get(0);
        // The default is true, so false proves the channel flag was sent as false.
        assertFalse(closed.getBooleanExtra(Constants.channelBroadcastAction, true));
        assertTrue(closed.getBooleanExtra(Constants.startCallBroadcastActionAlt, false));
        assertEquals(1, shadowOf(screen.getApplication()).getBroadcastIntents().size());
    }
}
