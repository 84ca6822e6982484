/*
 * Requests a rewarded video under placement "1031", label "upgrade", after storing the Unity
 * callback in AdManager.unityCallBack.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 技能升级页面点击单个技能激励视频
* */
public class msg1031 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){
            // The label is shared with placement 1035, so only the id "1031" tells the two apart.
            AdManager.unityCallBack=unityCallBack;
            AdManager.getInstance().InitRewardVideoAd("1031","upgrade");
        }

    }
}
