/*
 * Logs the message and always answers with failure "game" when a callback exists; no ad is
 * requested.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

/*
* 在退出游戏弹出的激励视频广告
* */
public class msg1028 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){
            // The failure payload is the fixed string "game".
            unityCallBack.onFail("game");
        }

    }
}
