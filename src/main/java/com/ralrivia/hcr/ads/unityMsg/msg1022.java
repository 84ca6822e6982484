/*
 * Acknowledges Unity with an empty success and then always requests an interstitial under
 * placement "1022", label "checkpoint".
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 过关界面
* */
public class msg1022 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){
            unityCallBack.onSuccess("");
        }
        // Runs whether or not a callback was given, with no backCode check and no chance roll.
        AdManager.getInstance().InitInterstitialAd("1022","checkpoint");
    }
}
