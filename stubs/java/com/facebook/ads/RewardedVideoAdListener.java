/*
 * Stand-in for Audience Network ads (an outside ad service, not rebuilt).
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
