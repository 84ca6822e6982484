/*
 * Stand-in for the ZY ad aggregator's delegate (outside ad service, not rebuilt).
 */
package com.zongyi.zyadaggregate;

public interface IZYAdAggregateDelegate {

    void onRefreshRemoteConfigSucccess();

    void onRefreshRemoteConfigFailed(String reason);

    void onAdRequest(ZYAGAdPlatformConfig config);

    void onAdReceived(ZYAGAdPlatformConfig config);

    void onAdDisplay(ZYAGAdPlatformConfig config);

    void onAdClick(ZYAGAdPlatformConfig config);

    void onAdComplete(ZYAGAdPlatformConfig config);

    void onAdSkipped(ZYAGAdPlatformConfig config);

    void onAdDisplayError(ZYAGAdPlatformConfig config);

    void onFailToReceiveAd(ZYAGAdPlatformConfig config, ZYAdAggregate.ErrorType errorType);
}
