/*
 * Stores the Unity callback in the shared AdManager field and requests a rewarded video under
 * placement "1035", label "upgrade".
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 技能升级页面全部升级action
* */
public class msg1035 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        // With no callback, neither the store nor the request runs, and a later request overwrites
        // the stored callback.
        if(unityCallBack!=null){
            AdManager.unityCallBack=unityCallBack;
            AdManager.getInstance().InitRewardVideoAd("1035","upgrade");
        }

    }
}
