/*
 * Stores the Unity callback in AdManager.unityCallBack and asks for a rewarded video under
 * placement "1026", label "sign".
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 开始界面签到弹出的激励视频广告
* */
public class msg1026 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){
            AdManager.unityCallBack=unityCallBack;
            // Only runs when a callback exists, and any reply comes later from AdManager rather
            // than from this method.
            AdManager.getInstance().InitRewardVideoAd("1026","sign");
        }

    }
}
