/*
 * Plays one stored ringtone and lets the user save a copy. onCreate loads an interstitial ad, asks
 * for write access if missing, and gives the player view a one-item playlist. The play button
 * schedules ads and starts a download whose progress drives the bar and text. Lifecycle callbacks
 * pause the player, and onDestroy releases the player and the ad. Back must be pressed twice
 * within two seconds to leave.
 */
package com.zenvibex.fartringtones;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.jean.jcplayer.view.JcPlayerView;
import com.facebook.ads.InterstitialAd;
import com.zenvibex.fartringtones.Utils.PreferenceManager;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import popular.latest.trending.Army.ringtones.Army.R;

/**
 * Plays the ringtone whose URL comes from PreferenceManager.getRingtoneUrl() and can download it
 * into a folder named after the app on external storage.
 */
public class RingPlayActvity extends BaseActivity {
    public TextView progressText;
    public ProgressBar progressBar;
    public JcPlayerView playerView;
    public InterstitialAd interstitialAd;
    /**
     * Set by the first back press and cleared two seconds later.
     */
    public boolean exitPending = false;

    /**
     * Called from onCreate so the ad can load before play is tapped; onDestroy destroys the
     * instance created here.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, this.getString(R.string.interstitial_placement));
        interstitialAd.loadAd();
    }

    /**
     * After 200 ms, shows a StartAppAd ad. It then shows the interstitial only if it exists, is
     * loaded and has not been invalidated; otherwise nothing more happens.
     */
    public final void showInterstitialAdDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StartAppAd.showAd(getApplicationContext());
                if (getInterstitialAd(RingPlayActvity.this) != null && getInterstitialAd(RingPlayActvity.this).isAdLoaded() == true) {
                    if (getInterstitialAd(RingPlayActvity.this).isAdInvalidated()) {
                        return;
                    } else {
                        getInterstitialAd(RingPlayActvity.this).show();
                    }

                }
            }
        }, 200);
    }

    public static InterstitialAd getInterstitialAd(RingPlayActvity context) {
        return context.interstitialAd;
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            // The first press also passes the back event to StartAppAd and asks, by toast, for a
            // second press.
            StartAppAd.onBackPressed(this);
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RingPlayActvity.this.exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ringtone_player_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        playerView = findViewById(R.id.jcplayer);
        progressText = findViewById(R.id.textViewProgressOne);
        progressBar = findViewById(R.id.progressBarOne);

        loadInterstitialAd();
        // Asks for write access whenever it is not granted, also after an earlier denial. The
        // player setup below runs whatever the answer is.
        if (ContextCompat.checkSelfPermission(RingPlayActvity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }


            // Single-entry playlist titled with the app name; the URL is read from
            // PreferenceManager once, at creation.
            ArrayList<PlayerAudio> jcAudios = new ArrayList<>();
            jcAudios.add(PlayerAudio.createFromUrl(getString(R.string.app_name), PreferenceManager.getRingtoneUrl()));
            // Every player callback is empty, so playback events change nothing else in this
            // activity.
            playerView.initPlaylist(jcAudios, new PlayerListener() {
                @Override
                public void onCompletedAll() {

                }

                @Override
                public void onPreparedAudio(PlayerStatus status) {

                }

                @Override
                public void onPaused(PlayerStatus status) {

                }

                @Override
                public void onContinueAudio(PlayerStatus status) {

                }

                @Override
                public void onPlaying(PlayerStatus status) {

                }

                @Override
                public void onTimeChanged(PlayerStatus status) {

                }

                @Override
                public void onError(Throwable error) {

                }

            });





    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player, then the interstitial created in onCreate.
        playerView.kill();
        interstitialAd.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground, and again when it stops.
        playerView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        playerView.pause();
    }

    /**
     * Button handler: schedules the delayed ads and downloads the current ringtone with type "d",
     * which makes completion show the folder toast.
     */
    public void play(View view) {
        showInterstitialAdDelayed();

        downloadRingtone(PreferenceManager.getRingtoneUrl(), "d");

    }


    /**
     * Example: 1572864 of 3145728 bytes gives 1.50Mb/3.00Mb.
     */
    public static String formatProgressText(long downloaded, long total) {
        return formatMegabytes(downloaded) + "/" + formatMegabytes(total);
    }

    public static String formatMegabytes(long bytes) {
        // Divides by 1048576 as a double and keeps two decimals; the English locale forces a dot,
        // so 524288 bytes gives 0.50Mb.
        return String.format(Locale.ENGLISH, "%.2fMb", (double) bytes / (1024 * 1024));
    }

    public void downloadRingtone(String url, final String type) {
        // The bar stays indeterminate, tinted blue, until the download starts, resumes or reports
        // progress.
        progressBar.setIndeterminate(true);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

        // Target is a folder named after the app at the root of external storage; mkdirs also
        // creates any missing parents.
        final File dir = new File(Environment.getExternalStorageDirectory(), getApplicationContext().getString(R.string.app_name));

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Naming the file by the current time in milliseconds keeps repeated downloads from
        // overwriting each other, unless two start in the same millisecond.
        final String fileName = System.currentTimeMillis() + ".mp3";
        DownloadRequest task = Downloader.download(url, dir.getAbsolutePath(), fileName)
                .build();
        task.setOnStartOrResumeListener(new DownloadStartListener() {
            @Override
            public void onStartOrResume() {
                progressBar.setIndeterminate(false);
            }
        });
        task.setOnPauseListener(new DownloadPauseListener() {
            @Override
            public void onPause() {

            }
        });
        task.setOnCancelListener(new DownloadCancelListener() {
        });
        task.setOnProgressListener(new DownloadProgressListener() {
            @Override
            public void onProgress(DownloadProgress progress) {
                // Multiplies before dividing to keep precision: 512000 of 1024000 bytes gives
                // 51200000 / 1024000 = 50. An unknown total (0 or -1) gives 0.
                long percent = progress.totalBytes > 0 ? (progress.currentBytes * 100) / progress.totalBytes : 0;
                progressBar.setProgress((int) percent);
                progressText.setText(formatProgressText(progress.currentBytes, progress.totalBytes));
                // Leaving indeterminate mode lets the bar show the percentage set above.
                progressBar.setIndeterminate(false);
            }
        });
        task.start(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Only type "d" produces the completion toast naming the folder; other types
                // finish silently.
                if (type.equals("d")) {
                    Toast.makeText(RingPlayActvity.this.getApplicationContext(), "Download Folder " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(DownloadError e) {
                progressText.setText("");
                // The bar leaves indeterminate mode first: an indeterminate bar ignores setProgress.
                progressBar.setIndeterminate(false);
                progressBar.setProgress(0);
                Toast.makeText(RingPlayActvity.this.getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
