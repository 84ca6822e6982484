/*
 * Stand-in for Audience Network ads (an outside ad service, not rebuilt).
 */
package com.facebook.ads;

public interface Ad {

    void loadAd();

    boolean isAdInvalidated();

    void destroy();
}
