/*
 * Stores the Unity callback in the shared AdManager field and asks for a rewarded video under
 * placement "1004", label "video".
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.ralrivia.hcr.ads.AdManager;

import org.json.JSONObject;

/*
* 游戏内主动点击观看激励视频
* */
public class msg1004 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        // Without a callback nothing happens, and no reply is sent from this method.
        if(unityCallBack!=null){
            AdManager.unityCallBack=unityCallBack;
            AdManager.getInstance().InitRewardVideoAd("1004","video");
        }
    }
}
