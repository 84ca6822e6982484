/*
 * Requests a rewarded video under placement "1025" after storing the caller's callback in the
 * static AdManager.unityCallBack.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 游戏内点击转盘
* */
public class msg1025 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){
            // Set first. A later request replaces this callback, and a null callback skips the
            // whole request.
            AdManager.unityCallBack=unityCallBack;
            AdManager.getInstance().InitRewardVideoAd("1025"," turntable");
        }
    }
}
