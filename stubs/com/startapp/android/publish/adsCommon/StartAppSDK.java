/*
 * Stand-in for the StartApp SDK's start-up, an ad service that is not rebuilt here: it does nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Initializes nothing, unlike StartApp.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
