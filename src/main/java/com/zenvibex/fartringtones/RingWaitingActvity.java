/*
 * Middle screen that loads an interstitial ad on creation. When its play button is tapped, it
 * opens RingPlayActvity and shows ads 200 ms later. The ad is destroyed together with the
 * activity.
 */
package com.zenvibex.fartringtones;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import popular.latest.trending.Army.ringtones.Army.R;

public class RingWaitingActvity extends BaseActivity {
    public InterstitialAd interstitialAd;

    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, this.getString(R.string.interstitial_placement));
        interstitialAd.loadAd();

    }

    /**
     * The delayed runnable shows a StartAppAd ad first. It then shows the interstitial only if it
     * exists, is loaded and is not invalidated.
     */
    public final void showInterstitialAdDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StartAppAd.showAd(getApplicationContext());
                if (getInterstitialAd(RingWaitingActvity.this) != null && getInterstitialAd(RingWaitingActvity.this).isAdLoaded() == true) {
                    if (getInterstitialAd(RingWaitingActvity.this).isAdInvalidated()) {
                        return;
                    } else {
                        getInterstitialAd(RingWaitingActvity.this).show();
                    }

                }
            }
        }, 200);
    }

    public static InterstitialAd getInterstitialAd(RingWaitingActvity context) {
        return context.interstitialAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ring_waiting_actvity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadInterstitialAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        interstitialAd.destroy();
    }

    public void play(View view) {
        // The next activity is started before the ads are scheduled, so they show after navigation
        // has begun.
        startActivity(new Intent(RingWaitingActvity.this, RingPlayActvity.class));
        showInterstitialAdDelayed();
    }
}
