/*
 * Stores the caller's callback in the shared static msg1004.callBack and then asks ADManager to
 * start a video ad. A null callback does nothing beyond the log line.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.elralor.HCRsibada.taptap.ADManager;

import org.json.JSONObject;

public class msg1003 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + params.toString());
        if (unityCallBack != null) {
            msg1004.callBack = unityCallBack;
            ADManager.getInstance().startVideoAD();
        }
    }
}
