/*
 * Acknowledges Unity with an empty success and then asks AdManager to remove its native ad.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 移除原生广告
* */
public class msg1037 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){
            unityCallBack.onSuccess("");
        }
        // Called whether or not a callback was given, after Unity has already been answered.
        AdManager.getInstance().removeNativeAd();

    }
}
