/*
 * Drives the start screen after the ads config is fetched: its first-run privacy dialog, the promo
 * popup taken from the config, the drawer rows and the call button. Shown dialogs accumulate
 * through a test, so dialogsWith(id).get(n) picks the nth such dialog shown so far. Each started
 * intent is read once, in the order of the clicks.
 */
package com.velverel.livevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velverel.livevideochat.network.AdItem;
import com.velverel.livevideochat.network.AdsUtils;

import io.agora.livevideochat.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start screen, its drawer and starting a call. */
public class StartScreenTest extends AppTestBase {

    private StartCallActivity openStartScreen() {
        fetchConfig();
        StartCallActivity start = Robolectric.buildActivity(StartCallActivity.class).setup().get();
        // Building the start screen rewrites channelApiUrl, as the next test shows with its
        // port-8080 value, so it is pointed back at this test's server.
        Constants.channelApiUrl = serverUrl + "/LiveVideoCallAPI/";
        return start;
    }

    @Test
    public void startScreenShowsItsDialogsUserCountAndPolicyLink() {
        fetchConfig();
        StartCallActivity start = Robolectric.buildActivity(StartCallActivity.class).setup().get();
        // After the build the URL is the port-8080 one, not the one the base class set.
        assertEquals("http://localhost:8080/LiveVideoCallAPI/", Constants.channelApiUrl);
        assertEquals(1, dialogsWith(R.id.btn_accept).size());
        // Only the range of the shown user count is checked, 1000 to 5000 inclusive.
        int users = Integer.parseInt(((TextView) start.findViewById(R.id.txt_user_cnt)).getText().toString());
        assertTrue(users >= 1000 && users <= 5000);
        Dialog promo = dialogsWith(R.id.btnFree).get(0);
        String title = ((TextView) promo.findViewById(R.id.txtTitle)).getText().toString();
        // The promo shows one of two popup apps from the sample config, so the expected package
        // follows from the title shown.
        String app = title.equals("Pebble Puzzle") ? "com.example.puzzle" : "com.example.notepad";
        promo.findViewById(R.id.btnFree).performClick();
        assertEquals("market://details?id=" + app, openedUri(start));
        assertFalse(promo.isShowing());

        start.findViewById(R.id.txt_privacy_policy).performClick();
        assertEquals(Privacypolicy.class.getName(), startedClass(start));
    }

    @Test
    public void privacyDialogShowsOnTheFirstRunOnly() {
        openStartScreen();
        // A second start screen in the same test adds no privacy dialog, so the count stays at
        // one.
        Robolectric.buildActivity(StartCallActivity.class).setup();

        assertEquals(1, dialogsWith(R.id.btn_accept).size());
        Dialog privacy = dialogsWith(R.id.btn_accept).get(0);
        privacy.findViewById(R.id.btn_accept).performClick();
        assertFalse(privacy.isShowing());
    }

    @Test
    public void promoCloseIsHiddenForRedirectItemsAndTheBodyOpensTheStore() {
        StartCallActivity start = openStartScreen();
        // Changing the fetched AdItem changes what the next showAdDialog builds; the promo shown
        // at launch is index 0, so this one is index 1.
        AdItem item = AdsUtils.configs.get(0).getPopupAds().get(0);
        item.setRedirect(1);
        start.showAdDialog(item);
        Dialog redirect = dialogsWith(R.id.btnFree).get(1);
        // With redirect set the close icon is hidden, so the body click, which opens the store, is
        // the way out and also dismisses the dialog.
        assertEquals(View.GONE, redirect.findViewById(R.id.img_close).getVisibility());
        redirect.findViewById(R.id.mainView).performClick();
        assertEquals("market://details?id=com.example.puzzle", openedUri(start));
        assertFalse(redirect.isShowing());

        item.setRedirect(0);
        start.showAdDialog(item);
        // Index 2 follows the launch promo and the redirect dialog.
        Dialog closable = dialogsWith(R.id.btnFree).get(2);
        closable.findViewById(R.id.img_close).performClick();
        assertFalse(closable.isShowing());
    }

    @Test
    public void drawerOpensAndEachRowDoesItsAction() throws Exception {
        StartCallActivity start = openStartScreen();
        start.findViewById(R.id.img_menu).performClick();
        View decor = start.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // The drawer opens through an animation that advances on frames, so each round idles 16 ms
        // and draws the window, for at most 40 rounds.
        for (int i = 0; i < 40 && !StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        assertTrue(StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START));
        // Back with the drawer open closes the drawer; it neither finishes the screen nor starts
        // anything.
        start.onBackPressed();
        assertFalse(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());

        ListView rows = start.findViewById(R.id.lv_drawer);
        // getView builds each row fresh and clicking it runs that row's action; rows 0 to 5 are
        // share, mail, privacy, rate, more apps and about.
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent share = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared text is the share_text string followed by this package's web store URL,
        // wrapped in a chooser.
        assertEquals(start.getString(R.string.share_text)
                        + "https://play.google.com/store/apps/details?id=io.agora.livevideochat",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        rows.getAdapter().getView(1, null, rows).performClick();
        Intent mail = shadowOf(start).getNextStartedActivity();
        assertEquals(Arrays.asList(AdsUtils.supportEmail), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        // The mail body carries the device OS release and app version 1.0.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(
                "Os:" + Build.VERSION.RELEASE + "\n App Version:1.0"));

        rows.getAdapter().getView(2, null, rows).performClick();
        // Row 2 opens a second privacy dialog whose accept button now reads Ok.
        Dialog privacy = dialogsWith(R.id.btn_accept).get(1);
        assertEquals("Ok", ((TextView) privacy.findViewById(R.id.btn_accept)).getText());

        rows.getAdapter().getView(3, null, rows).performClick();
        assertEquals("market://details?id=io.agora.livevideochat", openedUri(start));
        rows.getAdapter().getView(4, null, rows).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", openedUri(start));

        rows.getAdapter().getView(5, null, rows).performClick();
        // The about screen starts only after a posted step, so the looper is idled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AboutActivity.class.getName(), startedClass(start));
    }

    @Test
    public void callButtonOpensTheCallScreenThroughTheInterstitialPath() {
        StartCallActivity start = openStartScreen();

        // The call button records this screen's name; idling lets the interstitial path go on to
        // start the call screen.
        start.findViewById(R.id.img_call_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("StartCallActivity", Constants.lastActivityName);
        assertEquals(VideoChatViewActivity.class.getName(), startedClass(start));
    }
}
