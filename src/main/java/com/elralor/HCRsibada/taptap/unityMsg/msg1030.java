/*
 * Stores the callback in msg1004.callBack, then calls ADManager.startVideoAD. Storing first
 * matters because the stored slot is what any later result uses.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.elralor.HCRsibada.taptap.ADManager;

import org.json.JSONObject;

public class msg1030 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + params.toString());
        if (unityCallBack != null) {
            msg1004.callBack = unityCallBack;
            ADManager.getInstance().startVideoAD();
        }
    }
}
