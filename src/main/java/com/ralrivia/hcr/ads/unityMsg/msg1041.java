package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

/*
* 退出facebook 登录
* */
public class msg1041 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        // Logs the message and replies with an empty success when a callback is given; it does not
        // log out of Facebook.
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){
            unityCallBack.onSuccess("");
        }

    }
}
