/*
 * Logs the parameters and answers with an empty success. params must be non-null because toString
 * is called on it.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

public class msg1036 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: "+params.toString());
        if (unityCallBack != null)
        {
            unityCallBack.onSuccess("");
        }
    }
}
