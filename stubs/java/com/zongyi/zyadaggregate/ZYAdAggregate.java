/*
 * Stand-in for the ZY ad aggregator (an outside ad service, not rebuilt): it keeps the activity,
 * the key, the delegate and the zones made ready since init.
 */
package com.zongyi.zyadaggregate;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ZYAdAggregate {

    public enum ZoneType { Banner, Interstitial, Video }

    public enum ErrorType { NotReady }

    private static final ZYAdAggregate INSTANCE = new ZYAdAggregate();

    public IZYAdAggregateDelegate delegate;
    private Activity activity;
    private String key;
    private final Map<String, ZoneType> readyZones = new HashMap<>();

    public static ZYAdAggregate instance() {
        return INSTANCE;
    }

    public void init(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
        readyZones.clear();
    }

    public Activity activity() {
        return activity;
    }

    public Map<String, ZoneType> readyZones() {
        return readyZones;
    }
}
