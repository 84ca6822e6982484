/*
 * Stand-in for Audience Network ads (an outside ad service, not rebuilt).
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
