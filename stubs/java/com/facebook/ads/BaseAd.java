/*
 * Stand-in for Audience Network ads (an outside ad service, not rebuilt): the load and show rules that every ad
 * shares. An ad made before AudienceNetworkAds.initialize fails each load, answering after
 * ERROR_DELAY_MS as a request that timed out would; otherwise a load is answered at once on the main
 * thread. An ad shows once per load.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

abstract class BaseAd implements Ad {

    static final long ERROR_DELAY_MS = 2000;

    private final boolean madeAfterInitialize;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    AdListener listener;

    BaseAd(Context context) {
        madeAfterInitialize = AudienceNetworkAds.isInitialized(context);
    }

    @Override
    public void loadAd() {
        if (!madeAfterInitialize) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onError(BaseAd.this, new AdError(1000, "AudienceNetworkAds is not initialized"));
                }
            }, ERROR_DELAY_MS);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded(BaseAd.this);
            }
        });
    }

    @Override
    public boolean isAdInvalidated() {
        return !loaded;
    }

    /** Uses up the loaded ad; false when none is loaded. */
    boolean takeLoadedAd() {
        boolean wasLoaded = loaded;
        loaded = false;
        return wasLoaded;
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}
