/*
 * Returns a flag string derived from ADManager.backCode: "1" for 0, 1 or 2, and "0" for every
 * other value. For example, backCode 3 gives "0", and so does 7.
 */
package com.elralor.HCRsibada.taptap.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.elralor.HCRsibada.taptap.ADManager;

import org.json.JSONObject;

public class msg1034 implements ExtInterface {
    @Override
    public void run(JSONObject params, UnityCallBack unityCallBack) {
        Log.w("unity", "run: "+params.toString());
        if (unityCallBack != null)
        {
            if (ADManager.backCode == 0||ADManager.backCode==1||ADManager.backCode==2)
            {
                unityCallBack.onSuccess("1");
            }else
            {
                unityCallBack.onSuccess("0");
            }
        }
    }
}
