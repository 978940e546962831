/*
 * Covers screens that need no server data, plus the call log view on its own. The info pages load
 * fixed URLs on a host other than the local server, so their checks do not depend on its port. The
 * log checks build LoggerRecyclerView directly and lay it out by hand so its rows bind.
 */
package com.velverel.livevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velverel.livevideochat.network.LinkDemo;
import com.velverel.uikit.logger.LoggerRecyclerView;

import io.agora.livevideochat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The info screens and the call log. */
public class ScreensTest extends AppTestBase {

    @Test
    public void infoScreensLoadTheirPagesAndCloseOnBack() {
        Privacypolicy privacy = Robolectric.buildActivity(Privacypolicy.class).setup().get();
        assertEquals("http://livechat.example/LiveVideoCallAPI/privacypolicy.html",
                shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        privacy.findViewById(R.id.img_back).performClick();
        assertTrue(privacy.isFinishing());

        TermsAndCondition terms = Robolectric.buildActivity(TermsAndCondition.class).setup().get();
        assertEquals("http://livechat.example/LiveVideoCallAPI/termsofservice.html",
                shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        terms.findViewById(R.id.img_back).performClick();
        assertTrue(terms.isFinishing());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.img_back).performClick();
        assertTrue(about.isFinishing());

        TextView links = Robolectric.buildActivity(LinkDemo.class).setup().get().findViewById(R.id.textView1);
        assertTrue(links.getMovementMethod() instanceof LinkMovementMethod);
        // Two URL spans show the text's links became clickable spans, which respond to taps only
        // with LinkMovementMethod set.
        assertEquals(2, ((Spanned) links.getText()).getSpans(0, links.length(), URLSpan.class).length);
    }

    @Test
    public void callLogKeepsTheTenNewestLinesTintedByLevelAndShowsTheNewest() {
        LoggerRecyclerView log = new LoggerRecyclerView(RuntimeEnvironment.getApplication());
        log.error("failed");
        log.warn("careful");
        for (int i = 1; i <= 10; i++) {
            log.info("line " + i);
        }
        // The 600 by 200 layout binds the rows on screen; the last visible position being 9 shows
        // the list ends on the newest line.
        layOut(log, 600, 200);

        assertEquals(10, log.getAdapter().getItemCount());
        assertEquals(9, ((LinearLayoutManager) log.getLayoutManager()).findLastVisibleItemPosition());
        View newest = log.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("line 10", ((TextView) newest.findViewById(R.id.log_text)).getText());
        // The row background follows the line's level; an info line gets log_back_info.
        assertEquals(R.drawable.log_back_info, shadowOf(newest.getBackground()).getCreatedFromResId());

        // A second, short log keeps its error and warn rows, oldest first, so their backgrounds
        // can be checked at positions 0 and 1.
        LoggerRecyclerView levels = new LoggerRecyclerView(RuntimeEnvironment.getApplication());
        levels.error("failed");
        levels.warn("careful");
        layOut(levels, 600, 600);
        View error = levels.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("failed", ((TextView) error.findViewById(R.id.log_text)).getText());
        assertEquals(R.drawable.log_back_error, shadowOf(error.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.log_back_warn,
                shadowOf(levels.findViewHolderForAdapterPosition(1).itemView.getBackground()).getCreatedFromResId());
    }
}
