/*
 * Same random outcome as msg1027, driven by ADManager.backCode, but successes are logged under
 * event id "1027" with the label "endless".
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.elralor.HCRsibada.taptap.ADManager;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class msg1029 implements ExtInterface {

    // success chance grows with the back code: 40%, 60%, 80%
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + params.toString());
        if (unityCallBack != null) {
            // The pairs 0/3, 1/4 and 2/5 map to chance(40), chance(60) and chance(80). For
            // backCode 2, only the last block runs. Values outside 0 to 5 produce neither
            // onSuccess nor onFail.
            if (ADManager.backCode == 0 || ADManager.backCode == 3) {
                if (ADManager.getInstance().chance(40)) {
                    unityCallBack.onSuccess("");
                    // UnityPlayer.currentActivity must be non-null here for the context lookup.
                    MobclickAgent.onEvent(UnityPlayer.currentActivity.getApplicationContext(), "1027", "endless");
                } else {
                    unityCallBack.onFail("game");
                }
            }
            if (ADManager.backCode == 1 || ADManager.backCode == 4) {
                if (ADManager.getInstance().chance(60)) {
                    unityCallBack.onSuccess("");
                    MobclickAgent.onEvent(UnityPlayer.currentActivity.getApplicationContext(), "1027", "endless");
                } else {
                    unityCallBack.onFail("game");
                }
            }
            if (ADManager.backCode == 2 || ADManager.backCode == 5) {
                if (ADManager.getInstance().chance(80)) {
                    unityCallBack.onSuccess("");
                    MobclickAgent.onEvent(UnityPlayer.currentActivity.getApplicationContext(), "1027", "endless");
                } else {
                    unityCallBack.onFail("game");
                }
            }
        }
    }
}
