/*
 * Stand-in for Audience Network ads (an outside ad service, not rebuilt): shown, it plays to its end, then closes.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends BaseAd {

    public RewardedVideoAd(Context context, String placementId) {
        super(context);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return !isAdInvalidated();
    }

    public boolean show() {
        if (!takeLoadedAd()) {
            return false;
        }
        RewardedVideoAdListener videoListener = (RewardedVideoAdListener) listener;
        videoListener.onRewardedVideoCompleted();
        videoListener.onRewardedVideoClosed();
        return true;
    }
}
