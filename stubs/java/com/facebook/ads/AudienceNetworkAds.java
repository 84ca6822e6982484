/*
 * Stand-in for Audience Network ads (an outside ad service, not rebuilt): its setup, once per process (its
 * application), which ads need before they load.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    private static Context initializedApplication;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initializedApplication = context.getApplicationContext();
    }

    static boolean isInitialized(Context context) {
        return initializedApplication != null && initializedApplication == context.getApplicationContext();
    }
}
