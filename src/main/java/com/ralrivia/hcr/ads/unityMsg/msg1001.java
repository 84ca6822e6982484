/*
 * Acknowledges a Unity message with an empty success and then, depending on the shared
 * AdManager.backCode, may request an interstitial ad under placement "1001".
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 游戏开始
* */
public class msg1001 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        // jsonObject must be non-null, because its toString() is logged first.
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){
            // Unity is answered before any ad logic runs, so its reply never depends on the ad.
            unityCallBack.onSuccess("");
        }

        // For backCode 0 the value passed to chance is 30, for 2 it is 20, for 3 it is 40, and for
        // 4 or 5 it is 60. Any other value, such as 1, requests no ad.
        switch (AdManager.backCode){
            case 0:
                if(AdManager.getInstance().chance(30)){
                    AdManager.getInstance().InitInterstitialAd("1001","switching interface");
                }
                break;
            case 2:
                if(AdManager.getInstance().chance(20)){
                    AdManager.getInstance().InitInterstitialAd("1001","switching interface");
                }
                break;
            case 3:
                if(AdManager.getInstance().chance(40)){
                    AdManager.getInstance().InitInterstitialAd("1001","switching interface");
                }
                break;
            case 4:
            case 5:
                if(AdManager.getInstance().chance(60)){
                    AdManager.getInstance().InitInterstitialAd("1001","switching interface");
                }
                break;
        }

    }
}
