/*
 * Logs the message and replies with an empty success when a callback is present. Nothing else is
 * done.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

/*
* 当玩家数据金币变为0时弹框赠送50金币
* */
public class msg1033 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        // A null callback means the message is only logged.
        if(unityCallBack!=null){
            unityCallBack.onSuccess("");
        }

    }
}
