/*
 * Stand-in for the StartApp SDK's ads, an ad service that is not rebuilt here: nothing is shown.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    /**
     * Shows nothing, unlike StartApp.
     */
    public static void showAd(Context context) {
    }

    public static void onBackPressed(Context context) {
    }
}
