/*
 * Robolectric tests that open the home activity, run its ads-config fetch and check three results:
 * the parsed AdResponse in the static AdsUtils.configs, the keys written to the activity's
 * PreferenceStore, and the broadcasts matched by ".response". Some tests change the served JSON
 * through sampleConfig and serveConfig before calling fetch. Others seed configs or preferences
 * first, to show what a fetch without Flags or a failing fetch leaves alone. Every assertion runs
 * after fetch returns, because fetch calls runTasks right after starting the task.
 */
package com.velverel.livevideochat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.settings.PreferenceStore;

import com.velverel.livevideochat.AppTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** AdsFetchTask fills the config and the preferences, then broadcasts "<package>.response". */
public class AdsConfigTest extends AppTestBase {
    /**
     * Rebuilt before every test, so each fetch starts from a freshly set-up screen.
     */
    private MainTranding home;
    /**
     * Taken from the activity, so seeding and reading use the very store the screen holds.
     */
    private PreferenceStore prefs;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(MainTranding.class).setup().get();
        prefs = home.prefs;
    }

    private void fetch() {
        // AdsFetchTask is an inner class, so it needs this activity instance as its enclosing
        // object.
        home.new AdsFetchTask().execute();
        runTasks();
    }

    @Test
    public void fetchFillsConfigAndPreferencesThenBroadcasts() {
        fetch();

        AdResponse config = AdsUtils.configs.get(0);
        assertEquals(2, config.getPopupAds().size());
        assertEquals("com.example.puzzle", config.getPopupAds().get(0).getAppId());
        assertEquals(1, config.getPopupAds().get(0).getRedirect());
        assertEquals(3, config.getTrendingApps().size());
        assertEquals("com.example.weather", config.getTrendingApps().get(0).getAppId());
        assertEquals("logos/weather.png", config.getTrendingApps().get(0).getAppIcon());
        assertEquals(1, config.getSettings().getShowRate().getValue());
        assertEquals(1, prefs.getInt(AdsUtils.priorityKey, 0));
        assertEquals(1, prefs.getInt(AdsUtils.extraParameterKey, 0));
        // defaultValue is a static field, not a preference, so it is checked on AdsUtils directly.
        assertEquals("3", AdsUtils.defaultValue);
        assertEquals("1000-5000", prefs.getString(AdsUtils.liveUserRangeKey));
        assertEquals("f,g,u", prefs.getString("AdsType"));
        // With a default of -1, a result of 0 proves the position key was written and not just
        // absent.
        assertEquals(0, prefs.getInt("AdsPosition", -1));
        // The three entries in "f,g,u" give a total of 3.
        assertEquals(3, prefs.getInt("AdsTotalPosition", 0));
        assertEquals(1, broadcasts(".response").size());
    }

    @Test
    public void withoutFlagsTheStoredSequenceStays() throws Exception {
        JSONObject config = sampleConfig();
        // With Flags gone, settings must come back null while the config and its broadcast are
        // still produced.
        config.remove("Flags");
        serveConfig(config.toString());
        prefs.putString("AdsType", "g,u");
        // These seeded values differ from the sample's "f,g,u" and 3, so any overwrite would show
        // in the asserts.
        prefs.putInt("AdsTotalPosition", 2);

        fetch();

        assertNull(AdsUtils.configs.get(0).getSettings());
        assertEquals("g,u", prefs.getString("AdsType"));
        assertEquals(2, prefs.getInt("AdsTotalPosition", 0));
        assertEquals(1, broadcasts(".response").size());
    }

    @Test
    public void withoutAdsSequenceTheDefaultSequenceIsSet() throws Exception {
        JSONObject config = sampleConfig();
        // Flags stays but has no ads_sequence, so the seeded "g,u" is expected to give way to the
        // one-entry "f" with a total of 1.
        config.getJSONObject("Flags").remove("ads_sequence");
        serveConfig(config.toString());
        prefs.putString("AdsType", "g,u");

        fetch();

        assertEquals("f", prefs.getString("AdsType"));
        assertEquals(1, prefs.getInt("AdsTotalPosition", 0));
    }

    @Test
    public void withoutPopupAdsFlagsAreStoredButNoConfigOrBroadcast() throws Exception {
        JSONObject config = sampleConfig();
        // Without Popup_Ads the flag values are still stored, but configs stays empty and nothing
        // is broadcast.
        config.remove("Popup_Ads");
        serveConfig(config.toString());

        fetch();

        assertEquals("1000-5000", prefs.getString(AdsUtils.liveUserRangeKey));
        assertTrue(AdsUtils.configs.isEmpty());
        assertTrue(broadcasts(".response").isEmpty());
    }

    @Test
    public void badJsonKeepsThePreviousConfigWithoutBroadcast() throws Exception {
        // The list is seeded so the test can show that a bad fetch neither clears it nor appends
        // to it.
        AdsUtils.configs.add(new AdResponse());
        serveConfig("{ not json");

        fetch();

        assertEquals(1, AdsUtils.configs.size());
        assertTrue(broadcasts(".response").isEmpty());
    }

    @Test
    public void aFailedRequestKeepsThePreviousConfig() throws Exception {
        AdsUtils.configs.add(new AdResponse());
        // Points the fetch at a different app_id on the test server, a request this test expects
        // to fail; configs must keep its one seeded entry.
        AdsUtils.servicesUrl = serverUrl + "/Ads/Services/app_services.php?app_id=unknown.";

        fetch();

        assertEquals(1, AdsUtils.configs.size());
        assertTrue(broadcasts(".response").isEmpty());
    }
}
