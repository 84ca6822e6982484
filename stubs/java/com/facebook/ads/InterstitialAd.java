/*
 * Stand-in for Audience Network ads (an outside ad service, not rebuilt): shown, it is displayed, then dismissed.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {

    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (!takeLoadedAd()) {
            return false;
        }
        InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        interstitialListener.onInterstitialDisplayed(this);
        interstitialListener.onInterstitialDismissed(this);
        return true;
    }
}
