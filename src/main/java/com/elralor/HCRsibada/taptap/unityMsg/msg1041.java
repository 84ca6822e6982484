/*
 * Logs the request and acknowledges it with an empty success. params must be non-null because of
 * the toString call.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

public class msg1041 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: "+params.toString());
        if (unityCallBack != null)
        {
            unityCallBack.onSuccess("");
        }
    }
}
