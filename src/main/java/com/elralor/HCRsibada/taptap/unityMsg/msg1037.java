/*
 * Logs the request and replies with an empty success when a callback exists. A null params throws
 * at the log call.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

public class msg1037 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: "+params.toString());
        if (unityCallBack != null)
        {
            unityCallBack.onSuccess("");
        }
    }
}
