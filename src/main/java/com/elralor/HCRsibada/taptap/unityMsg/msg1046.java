/*
 * Logs and acknowledges with an empty success. The log line uses string concatenation, so a null
 * params prints as "null" instead of throwing.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

public class msg1046 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: "+params);
        if (unityCallBack != null)
        {
            unityCallBack.onSuccess("");
        }
    }
}
