/*
 * Stand-in for Audience Network ads (an outside ad service, not rebuilt): the texts of a plain placeholder ad, and the
 * views registered with it
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase extends BaseAd {

    private final List<View> clickableViews = new ArrayList<>();

    NativeAdBase(Context context) {
        super(context);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Each text getter gives a fixed string here, where the real SDK returns the loaded ad's own
     * text.
     */
    public String getAdvertiserName() {
        return "Placeholder advertiser";
    }

    public String getAdSocialContext() {
        return "Placeholder ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    void register(View view, List<View> clickable) {
        clickableViews.addAll(clickable);
        for (View v : clickableViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    listener.onAdClicked(NativeAdBase.this);
                }
            });
        }
    }

    public void unregisterView() {
        for (View v : clickableViews) {
            v.setOnClickListener(null);
        }
        clickableViews.clear();
    }
}
