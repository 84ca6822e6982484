/*
 * Stand-in for Audience Network ads (an outside ad service, not rebuilt): the ad-options mark, a plain placeholder.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdOptionsView extends TextView {

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
        setText("i");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }
}
