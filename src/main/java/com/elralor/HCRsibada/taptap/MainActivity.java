/*
 * Game activity that, on creation, stores the native back code in ADManager, sets up the ad
 * aggregation library and shows the terms dialog until the player agrees. setAD registers a
 * delegate and then requests the remote config. Only after that request succeeds are the banner,
 * interstitial and video zones initialised. The ad callbacks turn video outcomes into success or
 * failure on msg1004.callBack, and they hide a skipped banner for a minute before showing it
 * again. The back key asks for confirmation before closing the game.
 */
package com.elralor.HCRsibada.taptap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.elralor.HCRsibada.a;
import com.elralor.HCRsibada.taptap.unityMsg.msg1004;
import com.lyn.game.BaseActivity;
import com.zongyi.zyadaggregate.IZYAdAggregateDelegate;
import com.zongyi.zyadaggregate.ZYAGAdPlatformConfig;
import com.zongyi.zyadaggregate.ZYAdAggregate;
import com.zongyi.zyadaggregate.thirdparty.ZYAGInitializer;

public class MainActivity extends BaseActivity {

    private final String TAG = "zy_ad_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getBackCode waits on this thread for the native code, so onCreate is held up before ad setup
        // begins.
        ADManager.backCode = a.getBackCode("pm5KTSYpqaH0tFNjq");
        Log.w("MainActivity","onCreate: 这个该死的So 是否挂载成功"+a.loadNativeLibrary());
        setAD();
        // 协议通知: shown at every start until the player agrees; refusing leaves the game.
        if (!SDCard.getBoolean("agreed_terms", this)) {
            new PrivateService(this, new TermsofServiceListener() {
                @Override
                public void onAgree() {
                    SDCard.putBoolean("agreed_terms", true, MainActivity.this);
                }

                @Override
                public void onCancel() {
                    finish();
                }
            }).showPrivate();
        }
    }

    //初始化广告
    private void setAD() {
        // The delegate is set before refreshRemoteConfigs at the end, so the success or failure
        // callback for that refresh has a receiver.
        ZYAdAggregate.instance().init(this, Commons.ZY_KEY);
        ZYAGInitializer.registerPlatforms(this);
        ZYAdAggregate.instance().delegate = new IZYAdAggregateDelegate() {
            @Override
            public void onRefreshRemoteConfigSucccess() {
                Log.w(TAG, "onRefreshRemoteConfigSucccess: 聚合后台拉取成功");
                // These zone names must match the ones passed by ADManager and Source: banner, 插屏
                // and 视频.
                ZYAGInitializer.initBanner("banner", MainActivity.this);
                ZYAGInitializer.initInterstitial("插屏", MainActivity.this);
                ZYAGInitializer.initVideo("视频", MainActivity.this);

            }

            @Override
            public void onRefreshRemoteConfigFailed(String message) {
                Log.w(TAG, "聚合后台配置拉取失败:  " + message);
            }

            @Override
            public void onAdRequest(ZYAGAdPlatformConfig zyagAdPlatformConfig) {
            }

            @Override
            public void onAdReceived(ZYAGAdPlatformConfig zyagAdPlatformConfig) {

            }

            @Override
            public void onAdDisplay(ZYAGAdPlatformConfig zyagAdPlatformConfig) {

            }

            @Override
            public void onAdClick(ZYAGAdPlatformConfig zyagAdPlatformConfig) {

            }

            @Override
            public void onAdComplete(ZYAGAdPlatformConfig zyagAdPlatformConfig) {
                Log.w(TAG, "onAdComplete: ");
                // A finished video sets reward first, so a skip callback that arrives later for
                // the same video does not also report failure.
                if (zyagAdPlatformConfig.zoneType == ZYAdAggregate.ZoneType.Video) {
                    // 视频广告观看完成回调
                    ADManager.reward = true;
                    // 广告完成，给予玩家奖励
                    if(msg1004.callBack != null){
                        // The callback is a static field in msg1004 and may be null, so it is
                        // checked before success is reported with an empty string.
                        msg1004.callBack.onSuccess("");
                    }
                }

            }

            @Override
            public void onAdSkipped(ZYAGAdPlatformConfig zyagAdPlatformConfig) {
                Log.w(TAG, "onAdSkipped: ");
                if (zyagAdPlatformConfig.zoneType == ZYAdAggregate.ZoneType.Video) {
                    if(!ADManager.reward){
                        if(msg1004.callBack != null){
                            msg1004.callBack.onFail("广告播放中途关闭，获取奖励失败");
                        }
                    }
                }
                if(zyagAdPlatformConfig.zoneType == ZYAdAggregate.ZoneType.Banner){
                    ZYAGInitializer.hideBanner("banner");
                    // The Handler binds to the calling thread's looper; 5000 * 12 ms is 60 seconds
                    // before the banner is shown again.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ZYAGInitializer.showBannner("banner");
                        }
                    }, 5000 * 12);
                }
            }

            @Override
            public void onAdDisplayError(ZYAGAdPlatformConfig zyagAdPlatformConfig) {

            }

            @Override
            public void onFailToReceiveAd(ZYAGAdPlatformConfig zyagAdPlatformConfig, ZYAdAggregate.ErrorType errorType) {
                // Only video failures reach the Unity callback; failed banner and interstitial
                // requests are ignored here.
                if(zyagAdPlatformConfig.zoneType == ZYAdAggregate.ZoneType.Video){
                    if(msg1004.callBack != null){
                        msg1004.callBack.onFail("请求视频广告出错,请稍后重试");
                    }
                }

            }
        };
        ZYAGInitializer.refreshRemoteConfigs();

    }


    /**
     * 监听回退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key so the activity does not close directly; only
            // the dialog's confirm button ends it.
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("确定要退出游戏吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // finish() alone leaves the process running; System.exit(0) then ends
                            // the process, along with anything still pending such as the delayed
                            // banner task.
                            finish();
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
