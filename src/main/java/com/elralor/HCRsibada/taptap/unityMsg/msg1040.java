/*
 * Logs the parameters and replies with an empty success. Unlike most handlers here, it also logs a
 * warning when the callback is null.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

public class msg1040 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: "+params.toString());
        if (unityCallBack != null)
        {
            unityCallBack.onSuccess("");
        }else
        {
            Log.w("unity", "run: unityCallBack is null.");
        }
    }
}
