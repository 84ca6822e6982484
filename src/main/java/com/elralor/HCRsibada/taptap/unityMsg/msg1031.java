/*
 * Joins the shared video-ad flow by writing msg1004.callBack and then starting a video ad. A null
 * callback skips both steps.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.elralor.HCRsibada.taptap.ADManager;

import org.json.JSONObject;

public class msg1031 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + params.toString());
        if (unityCallBack != null) {
            msg1004.callBack = unityCallBack;
            ADManager.getInstance().startVideoAD();
        }

    }
}
