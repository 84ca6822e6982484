/*
 * Stand-in for the ZY ad aggregator's entry points (an outside ad service, not rebuilt). The
 * remote config always arrives once init has run; a ready video plays to its end at once; a ready
 * interstitial shows and closes; the banner is a plain placeholder view at the bottom of the
 * activity, and a tap on it closes it.
 */
package com.zongyi.zyadaggregate.thirdparty;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zongyi.zyadaggregate.IZYAdAggregateDelegate;
import com.zongyi.zyadaggregate.ZYAGAdPlatformConfig;
import com.zongyi.zyadaggregate.ZYAdAggregate;
import com.zongyi.zyadaggregate.ZYAdAggregate.ZoneType;

public class ZYAGInitializer {

    private static TextView banner;

    private ZYAGInitializer() {
    }

    public static void registerPlatforms(Activity activity) {
    }

    public static void refreshRemoteConfigs() {
        final ZYAdAggregate zy = ZYAdAggregate.instance();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (zy.activity() == null) {
                    zy.delegate.onRefreshRemoteConfigFailed("init has not run");
                } else {
                    zy.delegate.onRefreshRemoteConfigSucccess();
                }
            }
        });
    }

    public static void initBanner(String zone, Activity activity) {
        ZYAdAggregate.instance().readyZones().put(zone, ZoneType.Banner);
    }

    public static void initInterstitial(String zone, Activity activity) {
        ZYAdAggregate.instance().readyZones().put(zone, ZoneType.Interstitial);
    }

    public static void initVideo(String zone, Activity activity) {
        ZYAdAggregate.instance().readyZones().put(zone, ZoneType.Video);
    }

    public static boolean isVideoAvalible(String zone) {
        return ZYAdAggregate.instance().readyZones().get(zone) == ZoneType.Video;
    }

    public static void showVideo(String zone) {
        IZYAdAggregateDelegate delegate = ZYAdAggregate.instance().delegate;
        ZYAGAdPlatformConfig config = new ZYAGAdPlatformConfig(ZoneType.Video);
        if (!isVideoAvalible(zone)) {
            delegate.onFailToReceiveAd(config, ZYAdAggregate.ErrorType.NotReady);
            return;
        }
        delegate.onAdDisplay(config);
        delegate.onAdComplete(config);
        delegate.onAdSkipped(config);
    }

    public static void showInterstitial(String zone) {
        IZYAdAggregateDelegate delegate = ZYAdAggregate.instance().delegate;
        ZYAGAdPlatformConfig config = new ZYAGAdPlatformConfig(ZoneType.Interstitial);
        if (ZYAdAggregate.instance().readyZones().get(zone) != ZoneType.Interstitial) {
            delegate.onFailToReceiveAd(config, ZYAdAggregate.ErrorType.NotReady);
            return;
        }
        delegate.onAdDisplay(config);
        delegate.onAdSkipped(config);
    }

    public static void showBannner(String zone) {
        ZYAdAggregate zy = ZYAdAggregate.instance();
        if (zy.readyZones().get(zone) != ZoneType.Banner) {
            return;
        }
        if (banner == null || banner.getContext() != zy.activity()) {
            banner = new TextView(zy.activity());
            banner.setTag(zone);
            banner.setText(zone);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
            banner.setGravity(Gravity.CENTER);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZYAdAggregate.instance().delegate.onAdSkipped(new ZYAGAdPlatformConfig(ZoneType.Banner));
                }
            });
            zy.activity().addContentView(banner, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, 120, Gravity.BOTTOM));
        }
        banner.setVisibility(View.VISIBLE);
    }

    public static void hideBanner(String zone) {
        if (banner != null) {
            banner.setVisibility(View.GONE);
        }
    }
}
