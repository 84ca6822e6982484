/*
 * Stand-in for the ZY ad aggregator's ad config (outside ad service, not rebuilt): which zone an
 * ad callback is about.
 */
package com.zongyi.zyadaggregate;

public class ZYAGAdPlatformConfig {

    public ZYAdAggregate.ZoneType zoneType;

    public ZYAGAdPlatformConfig(ZYAdAggregate.ZoneType zoneType) {
        this.zoneType = zoneType;
    }
}
