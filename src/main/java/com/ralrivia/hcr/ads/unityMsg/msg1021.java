/*
 * Acknowledges Unity and then, when the shared backCode is non-zero, requests a "1021" skip
 * interstitial if chance(40) passes.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 暂停界面跳过
* */
public class msg1021 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){
            unityCallBack.onSuccess("");
        }
        // Both conditions must hold: for example, backCode 0 never shows the ad, and backCode 2
        // shows it only when the roll succeeds.
        if(AdManager.backCode!=0){
            if(AdManager.getInstance().chance(40)){
                AdManager.getInstance().InitInterstitialAd("1021","skip");
            }
        }

    }
}
