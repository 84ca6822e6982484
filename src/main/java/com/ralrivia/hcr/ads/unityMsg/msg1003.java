/*
 * Requests a rewarded video under placement "1003" with label "double", after storing the caller's
 * callback in the static AdManager.unityCallBack.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 点击双倍收益
* */
public class msg1003 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());

        if(unityCallBack!=null){
            // Set before InitRewardVideoAd. A later request replaces the field, and with no
            // callback nothing is requested.
            AdManager.unityCallBack=unityCallBack;
            AdManager.getInstance().InitRewardVideoAd("1003","double");
        }
    }
}
