/*
 * Answers a Unity message with an empty success right away. It may then show an interstitial
 * through the ADManager singleton, with odds picked from the shared ADManager.backCode, and skips
 * the ad while ADManager.dontShow is set.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.elralor.HCRsibada.taptap.ADManager;

import org.json.JSONObject;

public class msg1001 implements ExtInterface {

    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + params.toString());
        if (unityCallBack != null) {
            // The reply goes out before any ad decision, so Unity is never held up by the
            // interstitial. A null callback skips both the reply and the ad.
            unityCallBack.onSuccess("");

            if (ADManager.backCode == 0 || ADManager.backCode == 3)//开场
            {
                if (ADManager.getInstance().chance(30) && !ADManager.dontShow)//开场30%返回显示
                    ADManager.getInstance().showInterstitial();
            }else
            {
                if (ADManager.getInstance().chance(50) && !ADManager.dontShow)//非开场50%返回显示
                    ADManager.getInstance().showInterstitial();
            }
        }

    }
}
