/*
 * Reports ADManager.backCode to Unity as its decimal string. For example, backCode 4 is sent as
 * "4", read at the moment of the call.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.elralor.HCRsibada.taptap.ADManager;

import org.json.JSONObject;

public class msg1047 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: "+params.toString());
        if (unityCallBack != null)
        {
            //backcode
            unityCallBack.onSuccess(""+ADManager.backCode);
        }
    }
}
