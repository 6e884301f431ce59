/*
 * Drives the ringtone list screen against the local site stub. It covers the first page load,
 * appending the next page when the scroll view reaches its end, a failed page fetch, the
 * double-back exit, and a row tap that hands the link to the waiting screen and on to the player.
 * Each test serves a chosen number of files from a temporary folder, and the site is stopped after
 * every test.
 */
package com.zenvibex.fartringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zenvibex.fartringtones.Utils.PreferenceManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import popular.latest.trending.Army.ringtones.Army.R;

@RunWith(RobolectricTestRunner.class)
public class RingMainActvityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    public HttpServer site;

    @After
    public void stopSite() {
        // Every test here calls openList first, which sets site.
        site.stop(0);
    }

    public RingMainActvity openList(int files) throws Exception {
        site = TestSite.start(folder.getRoot(), files);
        RingMainActvity list = Robolectric.buildActivity(RingMainActvity.class).setup().get();
        // The tests treat topLayout turning GONE as the end of the first load. waitFor pumps the
        // main looper while the fetch runs.
        TestSite.waitFor(() -> list.topLayout.getVisibility() == View.GONE);
        return list;
    }

    public static void scrollToEnd(RingMainActvity list) {
        NestedScrollView scrollView = list.findViewById(R.id.scrollView);
        // Scrolls by the content's full height. NestedScrollView clamps this to its bottom, which
        // counts as reaching the end.
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        RingMainActvity list = openList(12);
        // There are 12 files but only 10 rows, because the first page is expected to stop at ten
        // and leave two for the next page.
        assertEquals(10, list.ringItems.size());

        scrollToEnd(list);
        // The visibility is checked before the looper has run the response, so it shows the
        // loading state.
        assertEquals(View.VISIBLE, list.bottomLayout.getVisibility());
        TestSite.waitFor(() -> list.bottomLayout.getVisibility() == View.GONE);
        assertEquals(12, list.ringItems.size());
        // Row 12's link ends in ring12.mp3, matching the two-digit file names that TestSite.start
        // writes.
        assertTrue(list.ringItems.get(11).getRing().endsWith("/files/ring12.mp3"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        TextView last = rows.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv);
        // Titles count from one, so adapter position 11 shows 12.
        assertEquals("12 Fart Ringtones", last.getText().toString());
    }

    @Test
    public void unreachableSiteLeavesTheListAndToasts() throws Exception {
        RingMainActvity list = openList(12);
        // Stopping the site after the first page makes the next page fetch fail.
        site.stop(0);
        scrollToEnd(list);
        TestSite.waitFor(() -> list.bottomLayout.getVisibility() == View.GONE);
        // The failed fetch keeps the ten rows and only adds the toast.
        assertEquals(10, list.ringItems.size());
        assertEquals("Something went to wrong!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        RingMainActvity list = openList(1);
        list.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2001 ms is just past the two-second window, so the next press counts as a first press
        // again. It toasts a second time instead of leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        list.onBackPressed();
        assertFalse(list.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // This press falls within the window of the previous one, so the activity finishes.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void tappingARowStoresItsLinkAndOpensTheWaitingScreen() throws Exception {
        RingMainActvity list = openList(2);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        String link = list.ringItems.get(1).getRing();
        // The link is handed on two ways: the static PreferenceManager field and the url extra.
        assertEquals(link, PreferenceManager.getRingtoneUrl());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RingWaitingActvity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("url"));

        // Robolectric only records started intents, so the waiting screen is built from the
        // recorded one.
        RingWaitingActvity waiting = Robolectric.buildActivity(RingWaitingActvity.class, next).setup().get();
        TestSite.withText(waiting.findViewById(android.R.id.content), "Play").performClick();
        // Only the next started activity is checked; the player itself is not set up here.
        assertEquals(RingPlayActvity.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
    }
}
