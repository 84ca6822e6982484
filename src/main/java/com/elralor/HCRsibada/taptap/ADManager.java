/*
 * Gates interstitial and rewarded-video ads shown through the ad aggregation library on the
 * current Unity activity. Interstitials are capped by a per-day counter kept in SDCard. The video
 * flow clears the static reward flag, and MainActivity's ad callbacks set it when a video
 * completes.
 */
package com.elralor.HCRsibada.taptap;

import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.zongyi.zyadaggregate.thirdparty.ZYAGInitializer;

import java.util.Random;

public class ADManager {
    public static final String TAG = "zy_ad_info";
    private static ADManager adManager = null;
    public static boolean dontShow = false;
    private ADManager() {
    }
    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static ADManager getInstance() {
        if (adManager == null) {
            synchronized (ADManager.class) {
                if (adManager == null) {
                    adManager = new ADManager();
                }
            }
        }
        return adManager;
    }

    public void showInterstitial() {
        // 1天最多18次
        int count = SDCard.getInt(UnityPlayer.currentActivity);
        if (count >= 18) { // 今日超过18次
            Log.w(TAG, "InteractionAd: count is greater than 18 in 1 day");
            return;
        }
        // The show is posted to the UI thread, and the count is raised right after posting,
        // whether or not an ad then appears; e.g. a stored 17 becomes 18, which blocks further
        // calls for the rest of the day.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZYAGInitializer.showInterstitial("插屏");
            }
        });
        count++;
        SDCard.putInt(count, UnityPlayer.currentActivity);
    }
    public static boolean reward = false;
    public void startVideoAD(){
        // Cleared before each video so that an earlier completion does not count; MainActivity's
        // onAdComplete sets it back to true.
        reward = false;
        if (ZYAGInitializer.isVideoAvalible("视频")) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ZYAGInitializer.showVideo("视频");
                }
            });
        } else {
            Toast.makeText(UnityPlayer.currentActivity.getApplicationContext(), "视频广告出错，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
    public boolean chance(int chance) {
        Random random = new Random();
        // nextInt(100) yields 0..99, so chance 30 passes on 30 of 100 values: 0 never passes, 100
        // always.
        if (random.nextInt(100) < chance) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Set in MainActivity.onCreate from the value returned by the native getBackCode.
     */
    public static int backCode;
}
