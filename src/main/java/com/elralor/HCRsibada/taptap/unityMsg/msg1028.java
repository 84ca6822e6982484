/*
 * Always rejects the request by sending onFail("game") when a callback is present. No ADManager
 * state is read.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

public class msg1028 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + params.toString());
        if (unityCallBack != null) {
            unityCallBack.onFail("game");
        }
    }
}
