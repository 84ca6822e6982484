/*
 * Stores the caller's callback in the shared AdManager field and requests a rewarded video under
 * placement "1030", label "reset".
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 重置页面点击激励视频广告
* */
public class msg1030 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        // A null callback skips everything after the log, including the ad request.
        if(unityCallBack!=null){
            AdManager.unityCallBack=unityCallBack;
            AdManager.getInstance().InitRewardVideoAd("1030","reset");
        }

    }
}
