/*
 * Answers Unity with an empty success and then requests a pause interstitial under placement
 * "1020", unless the shared backCode is 0.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 暂停界面
* */
public class msg1020 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){
            unityCallBack.onSuccess("");
        }

        // For backCode 0 no ad is requested, while every other value always requests one, with no
        // chance roll.
        if(AdManager.backCode!=0){
            AdManager.getInstance().InitInterstitialAd("1020","pause");
        }

    }
}
