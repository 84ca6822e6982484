/*
 * Stores the caller's callback in AdManager.unityCallBack and requests a rewarded video under
 * placement "1008", label "offline".
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 游戏内主动点击离线收益按钮
* */
public class msg1008 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        // A null callback skips both the store and the ad request.
        if(unityCallBack!=null){
            AdManager.unityCallBack=unityCallBack;
            AdManager.getInstance().InitRewardVideoAd("1008","offline");
        }
    }
}
