/*
 * Always answers Unity with success "1" when a callback is given, without checking any network
 * state.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;

import org.json.JSONObject;

/*
* 联网状态
* */
public class msg1034 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());

        if(unityCallBack!=null){
            // The payload is the fixed string "1", whatever the device state.
            unityCallBack.onSuccess("1");
        }

    }
}
