/*
 * Requests a rewarded video under placement "1007", label "luck", after storing the Unity callback
 * in the shared static AdManager field.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 游戏内主动点击幸运骰子
* */
public class msg1007 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());

        if(unityCallBack!=null){
            // Assigned first, and a later request of any placement overwrites it.
            AdManager.unityCallBack=unityCallBack;
            AdManager.getInstance().InitRewardVideoAd("1007","luck");
        }
    }
}
