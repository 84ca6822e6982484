/*
 * Stand-in for Audience Network ads (an outside ad service, not rebuilt).
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context);
    }

    /**
     * Fixed text, unlike the real SDK's loaded ad body.
     */
    public String getAdBodyText() {
        return "A placeholder native ad.";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView,
                                           List<View> clickableViews) {
        register(view, clickableViews);
    }
}
