/*
 * Logs the incoming JSON and replies with an empty success when a callback is given. Nothing else
 * is done.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

/*
* 冷酷炫警告弹框
* */
public class msg1029 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        // A null jsonObject would throw here, before the callback is reached.
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){

            unityCallBack.onSuccess("");
        }

    }
}
