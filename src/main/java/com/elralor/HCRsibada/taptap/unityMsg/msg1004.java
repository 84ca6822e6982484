/*
 * Owns the one static callback that every video-ad handler in this package writes before calling
 * ADManager.startVideoAD, and runs the same store-then-start steps itself.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.elralor.HCRsibada.taptap.ADManager;

import org.json.JSONObject;

public class msg1004 implements ExtInterface {

    /**
     * This single slot is overwritten by each video request, so only the most recent caller is
     * kept.
     */
    public static UnityCallBack callBack = null;

    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + params.toString());
        if (unityCallBack != null) {
            msg1004.callBack = unityCallBack;
            ADManager.getInstance().startVideoAD();
        }
    }
}
