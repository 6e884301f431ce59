/*
 * Entry screen. onCreate initialises the StartApp SDK with its app id, turns off that SDK's own
 * splash and starts loading an interstitial. Three button handlers open the ringtone list
 * (followed by delayed ads), the store page for this package, and the privacy screen.
 */
package com.zenvibex.fartringtones;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import popular.latest.trending.Army.ringtones.Army.R;

public class SplahActivity extends BaseActivity {
    public InterstitialAd interstitialAd;

    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, this.getString(R.string.interstitial_placement));
        interstitialAd.loadAd();

    }

    public final void showInterstitialAdDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                StartAppAd.showAd(getApplicationContext());
                if (getInterstitialAd(SplahActivity.this) != null&& getInterstitialAd(SplahActivity.this).isAdLoaded() == true){
                    if (getInterstitialAd(SplahActivity.this).isAdInvalidated()) {
                        return;
                    } else {
                        getInterstitialAd(SplahActivity.this).show();
                    }

                }

            }
        }, 200);
    }

    public static InterstitialAd getInterstitialAd(SplahActivity context) {
        return context.interstitialAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before any StartAppAd call made from this screen, including the later
        // showAd.
        StartAppSDK.init(this, getString(R.string.start_app_aduint), false);
        StartAppAd.disableSplash();
        setContentView(R.layout.splash_actvity);
        loadInterstitialAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        interstitialAd.destroy();
    }

    public void play(View view) {
        startActivity(new Intent(SplahActivity.this, RingMainActvity.class));
        showInterstitialAdDelayed();
    }

    public void rate(View view) {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }

    public void policy(View view) {
        startActivity(new Intent(SplahActivity.this, PrivacyActvity.class));
    }
}
