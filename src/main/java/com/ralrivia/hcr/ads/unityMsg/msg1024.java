/*
 * Stores the Unity callback in the shared AdManager field and requests a rewarded video under
 * placement "1024", label "airdrop".
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 点选空投宝箱看广告
* */
public class msg1024 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());

        // With no callback, neither the store nor the ad request happens.
        if(unityCallBack!=null){
            AdManager.unityCallBack=unityCallBack;
            AdManager.getInstance().InitRewardVideoAd("1024","airdrop");
        }
    }
}
