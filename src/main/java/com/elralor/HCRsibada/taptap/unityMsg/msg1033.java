/*
 * Acknowledges with an empty success when a callback is present. There is no logging and no
 * ADManager access.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

public class msg1033 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        if (unityCallBack != null)
            unityCallBack.onSuccess("");
    }
}
