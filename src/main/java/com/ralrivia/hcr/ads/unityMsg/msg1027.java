/*
 * Only logs the message and answers Unity with an empty success; no ad or other action follows.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

/*
* 签到日历一键三倍
* */
public class msg1027 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        // jsonObject must be non-null, because its toString() is logged.
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){
            unityCallBack.onSuccess("");
        }

    }
}
