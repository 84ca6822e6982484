/*
 * Acknowledges with an empty success and then may show an interstitial, choosing between the two
 * chance calls from ADManager.backCode. Unlike msg1001, it does not check ADManager.dontShow.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.elralor.HCRsibada.taptap.ADManager;

import org.json.JSONObject;

public class msg1020 implements ExtInterface {

    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + params.toString());
        if (unityCallBack != null) {
            // Reply first, ad second. The whole block, including the ad attempt, sits inside the
            // null check, so a null callback gets no interstitial either.
            unityCallBack.onSuccess("");
            if (ADManager.backCode == 0 || ADManager.backCode == 3)//开场
            {
                if (ADManager.getInstance().chance(30))//开场30%返回显示
                {
                    ADManager.getInstance().showInterstitial();
                }
            }else
            {
                if (ADManager.getInstance().chance(50))//非开场50%返回显示
                {
                    ADManager.getInstance().showInterstitial();
                }
            }
        }
    }
}
