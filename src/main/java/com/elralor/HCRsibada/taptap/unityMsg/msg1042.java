/*
 * Logs the parameters and answers with an empty success string. A null params throws before the
 * callback is reached.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

public class msg1042 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: "+params.toString());
        if (unityCallBack != null)
        {
            unityCallBack.onSuccess("");
        }
    }
}
