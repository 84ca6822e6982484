/*
 * Acknowledges if a callback is present and then may show an interstitial based on
 * ADManager.backCode. Before showing, it sets ADManager.dontShow, which later makes msg1001 skip
 * its own interstitial.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.elralor.HCRsibada.taptap.ADManager;

import org.json.JSONObject;

public class msg1022 implements ExtInterface {

    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + params.toString());
        if (unityCallBack != null) {
            unityCallBack.onSuccess("");
        }
        // This ad decision sits outside the null check, so it runs even when unityCallBack is
        // null.
        if (ADManager.backCode == 0 || ADManager.backCode == 3)//开场
        {
            if (ADManager.getInstance().chance(30))//开场30%返回显示
            {
                // The flag is set only when an interstitial is actually attempted, and it is never
                // cleared here.
                ADManager.dontShow = true;
                ADManager.getInstance().showInterstitial();
            }
        }else
        {
            if (ADManager.getInstance().chance(50))//非开场50%返回显示
            {
                ADManager.dontShow = true;
                ADManager.getInstance().showInterstitial();
            }
        }
    }
}
