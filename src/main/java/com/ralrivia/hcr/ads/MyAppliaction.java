/*
 * Initializes the Audience Network SDK when the app process starts, before any activity creates
 * ads.
 */
package com.ralrivia.hcr.ads;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class MyAppliaction extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }

}
