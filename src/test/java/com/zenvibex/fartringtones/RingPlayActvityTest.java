/*
 * Drives the player screen. Playback goes through the player view with Robolectric's fake
 * MediaPlayer. Downloading the stored link into external storage is checked with its progress
 * display and its reset after an error. The storage permission prompt and exit on the second back
 * press are also covered. Before each test the site stub serves one file, ring01.mp3, and its link
 * is stored in PreferenceManager for the screen to read.
 */
package com.zenvibex.fartringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenvibex.fartringtones.Utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RingPlayActvityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    public HttpServer site;
    public String link;

    @Before
    public void startSite() throws Exception {
        site = TestSite.start(folder.getRoot(), 1);
        // The link uses the port the server actually bound, which TestSite.start took from
        // base_url.
        link = "http://localhost:" + site.getAddress().getPort() + "/files/ring01.mp3";
        PreferenceManager.setRingtoneUrl(link);
    }

    @After
    public void stopSite() {
        site.stop(0);
    }

    @Test
    public void playerPlaysTheStoredLinkUntilPausedAndReleased() {
        // ShadowMediaPlayer needs media info for a data source before it will prepare it. Here the
        // clip is 1000 ms long with a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<RingPlayActvity> controller = Robolectric.buildActivity(RingPlayActvity.class).setup();
        RingPlayActvity player = controller.get();
        // The title comes from the playlist entry the screen passes to initPlaylist.
        assertTrue(TestSite.withText(player.playerView, "Fart Ringtones").isShown());

        TestSite.withText(player.playerView, "Play").performClick();
        // prepareAsync completes through the main looper, so idling it runs the prepared listener
        // that starts playback.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer mediaPlayer = player.playerView.player;
        assertEquals(DataSource.toDataSource(link), shadowOf(mediaPlayer).getDataSource());
        assertTrue(mediaPlayer.isPlaying());
        // Pausing the activity is expected to pause the player.
        controller.pause();
        assertFalse(mediaPlayer.isPlaying());
        controller.stop().destroy();
        // After destroy the view's field is expected to be null, as kill() leaves it.
        assertNull(player.playerView.player);
    }

    @Test
    public void downloadSavesTheFileWithProgressAndResetsOnError() throws Exception {
        RingPlayActvity player = Robolectric.buildActivity(RingPlayActvity.class).setup().get();
        TestSite.withText(player.findViewById(android.R.id.content), "Download").performClick();
        // This toast text marks the end of the download. waitFor keeps pumping the main looper so
        // the posted callbacks run.
        TestSite.waitFor(() -> "Download Folder Fart Ringtones".equals(ShadowToast.getTextOfLatestToast()));
        // The file is saved in a folder named Fart Ringtones under external storage. Only its .mp3
        // suffix is checked, not the rest of the name.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Fart Ringtones").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".mp3"));
        assertArrayEquals(TestSite.content(1), Files.readAllBytes(saved[0].toPath()));
        // 100 means 20000 of 20000 bytes were written. The text shows both values in Mb with two
        // decimals, so 20000 bytes appear as 0.02.
        assertEquals(100, player.progressBar.getProgress());
        assertEquals("0.02Mb/0.02Mb", player.progressText.getText().toString());

        // This points to a name the served folder lacks, so the fetch fails and the error path
        // runs.
        PreferenceManager.setRingtoneUrl(link.replace("ring01", "missing"));
        TestSite.withText(player.findViewById(android.R.id.content), "Download").performClick();
        TestSite.waitFor(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        // The error resets the text to empty and the bar to zero, even after the finished
        // download.
        assertEquals("", player.progressText.getText().toString());
        assertEquals(0, player.progressBar.getProgress());
    }

    @Test
    public void playerAsksForStorageAgainAfterADenial() {
        String write = "android.permission.WRITE_EXTERNAL_STORAGE";
        // Marks the permission as denied before, so the screen is expected to ask again on setup.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(write, true);
        RingPlayActvity player = Robolectric.buildActivity(RingPlayActvity.class).setup().get();
        // The request made during setup must name exactly this one permission.
        assertArrayEquals(new String[]{write}, shadowOf(player).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void backTwiceLeavesThePlayer() {
        RingPlayActvity player = Robolectric.buildActivity(RingPlayActvity.class).setup().get();
        player.onBackPressed();
        // No time passes between presses, so the second press falls inside the exit window.
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
