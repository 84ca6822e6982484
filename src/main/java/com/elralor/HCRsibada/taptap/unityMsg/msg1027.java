/*
 * Decides success or failure at random, with odds set by ADManager.backCode, and reports each
 * success to analytics.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.elralor.HCRsibada.taptap.ADManager;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class msg1027 implements ExtInterface {

    // success chance grows with the back code: 40%, 60%, 80%
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + params.toString());
        if (unityCallBack != null) {
            // Values 0 and 3 pass 40 to chance, 1 and 4 pass 60, and 2 and 5 pass 80. The three
            // pairs do not overlap, so at most one block runs per call. For backCode 4, only the
            // second block runs: chance(60) either sends onSuccess("") and the event, or sends
            // onFail("game"). Any backCode outside 0 to 5 leaves the callback unanswered.
            if (ADManager.backCode == 0 || ADManager.backCode == 3) {
                if (ADManager.getInstance().chance(40)) {
                    unityCallBack.onSuccess("");
                    // The analytics event needs UnityPlayer.currentActivity to be non-null,
                    // because its application context is taken here. The event id "1027" is logged
                    // with the label "classic".
                    MobclickAgent.onEvent(UnityPlayer.currentActivity.getApplicationContext(), "1027", "classic");
                } else {
                    unityCallBack.onFail("game");
                }
            }
            if (ADManager.backCode == 1 || ADManager.backCode == 4) {
                if (ADManager.getInstance().chance(60)) {
                    unityCallBack.onSuccess("");
                    MobclickAgent.onEvent(UnityPlayer.currentActivity.getApplicationContext(), "1027", "classic");
                } else {
                    unityCallBack.onFail("game");
                }
            }
            if (ADManager.backCode == 2 || ADManager.backCode == 5) {
                if (ADManager.getInstance().chance(80)) {
                    unityCallBack.onSuccess("");
                    MobclickAgent.onEvent(UnityPlayer.currentActivity.getApplicationContext(), "1027", "classic");
                } else {
                    unityCallBack.onFail("game");
                }
            }
        }
    }
}
