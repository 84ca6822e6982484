/*
 * Stores the callback in msg1004.callBack and starts a video ad. The log line uses string
 * concatenation, so a null params does not throw.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.elralor.HCRsibada.taptap.ADManager;

import org.json.JSONObject;

public class msg1048 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: "+params);
        if (unityCallBack != null)
        {
            msg1004.callBack = unityCallBack;
            ADManager.getInstance().startVideoAD();
        }
    }
}
