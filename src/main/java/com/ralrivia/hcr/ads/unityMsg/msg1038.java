/*
 * Requests a rewarded video under placement "1038", label "add", after storing the caller's
 * callback in AdManager.unityCallBack.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 玩家点击金币购买按钮
* */
public class msg1038 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        // A null callback skips the store and the ad request.
        if(unityCallBack!=null){
            AdManager.unityCallBack=unityCallBack;
            AdManager.getInstance().InitRewardVideoAd("1038","add");
        }

    }
}
