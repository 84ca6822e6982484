/*
 * Replies with an empty success when a callback is given. It reads no state and logs nothing.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

public class msg1032 implements ExtInterface {

    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        if (unityCallBack != null)
            unityCallBack.onSuccess("");

    }
}
