/*
 * Checks the splash screen. It finds the manifest's launcher with its three buttons, follows Play
 * to a list filled from the site stub, and checks that Rate opens the store link or falls back to
 * the web page. It also checks that Privacy Policy loads the policy page into a WebView.
 */
package com.zenvibex.fartringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import popular.latest.trending.Army.ringtones.Army.R;

@RunWith(RobolectricTestRunner.class)
public class SplahActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The README's start command: the manifest's launcher set up as a device would, with the site
     * stub serving three files; its Play button opens the list of them.
     */
    @Test
    public void launcherPlayListsTheSiteRingtones() throws Exception {
        // Serves ring01 to ring03 on base_url's port before any activity asks for the list. The
        // finally block stops the site even when an assertion fails.
        HttpServer site = TestSite.start(folder.getRoot(), 3);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The launcher is resolved from the manifest, not named, so the test follows whichever
            // activity the manifest marks.
            String launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
            // The launch intent is passed in, so the activity sees what a home-screen tap sends.
            Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup().get();
            View content = splash.findViewById(android.R.id.content);
            for (String button : new String[]{"Play", "Rate", "Privacy Policy"}) {
                // withText returns null when no view matches, so a missing button fails here with
                // a NullPointerException.
                assertTrue(TestSite.withText(content, button).isShown());
            }
            // The printed lines show in the test output what was launched and which links were
            // listed.
            System.out.println("Splash screen shown: " + launcher);

            TestSite.withText(content, "Play").performClick();
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(RingMainActvity.class.getName(), next.getComponent().getClassName());
            // Robolectric records started intents without launching them, so the list is built
            // from the recorded intent.
            RingMainActvity list = Robolectric.buildActivity(RingMainActvity.class, next).setup().get();
            // This waits for the first page fetched from the stub to arrive.
            TestSite.waitFor(() -> list.topLayout.getVisibility() == View.GONE);
            RecyclerView rows = list.findViewById(R.id.recycler_view);
            for (int i = 0; i < 3; i++) {
                TextView title = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv);
                // Titles count from one, so position 0 shows 1 Fart Ringtones.
                assertEquals((i + 1) + " Fart Ringtones", title.getText().toString());
                System.out.println("Row " + title.getText() + ": " + list.ringItems.get(i).getRing());
            }
            assertEquals(3, list.ringItems.size());
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        SplahActivity splash = Robolectric.buildActivity(SplahActivity.class).setup().get();
        String id = splash.getPackageName();
        TestSite.withText(splash.findViewById(android.R.id.content), "Rate").performClick();
        // Robolectric does not check activities by default, so the market intent is recorded even
        // though nothing handles it.
        assertEquals("market://details?id=" + id, shadowOf(splash).getNextStartedActivity().getDataString());

        // This is the web form of the store page, matched below against what the screen starts.
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + id));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // Only the web intent resolves, to a made-up browser entry.
        shadowOf(splash.getPackageManager()).addResolveInfoForIntent(web, browser);
        // From here on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The market link therefore fails and the screen falls back to
        // the web page.
        shadowOf(splash.getApplication()).checkActivities(true);
        TestSite.withText(splash.findViewById(android.R.id.content), "Rate").performClick();
        assertEquals(web.getDataString(), shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void policyOpensThePrivacyPage() {
        SplahActivity splash = Robolectric.buildActivity(SplahActivity.class).setup().get();
        TestSite.withText(splash.findViewById(android.R.id.content), "Privacy Policy").performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The privacy screen is built from the recorded intent, so whatever the splash put in it
        // reaches the screen.
        PrivacyActvity privacy = Robolectric.buildActivity(PrivacyActvity.class, next).setup().get();
        WebView web = privacy.findViewById(R.id.web);
        // getLastLoadedUrl reports what loadUrl received. Nothing is fetched.
        assertEquals("https://privacy-policy.example/home", shadowOf(web).getLastLoadedUrl());
    }
}
