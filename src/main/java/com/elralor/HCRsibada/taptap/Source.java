/*
 * Unity bridge implementation whose init reports success at once and then shows the banner on the
 * UI thread; login, callPay, logout and exitApp do nothing.
 */
package com.elralor.HCRsibada.taptap;

import com.lorranix.alone.IUnity;
import com.lorranix.alone.UnityCallBack;
import com.unity3d.player.UnityPlayer;
import com.zongyi.zyadaggregate.thirdparty.ZYAGInitializer;

public class Source implements IUnity {

    private static final String TAG = "Source";

    @Override
    public void init(UnityCallBack unityCallBack) {
        // A null callback skips both the success report and the banner.
        if (unityCallBack != null) {
            unityCallBack.onSuccess("");
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread, so it runs after onSuccess has already returned.
                    ZYAGInitializer.showBannner("banner");

                }
            });

        }

    }

    @Override
    public void login(UnityCallBack unityCallBack) {
    }

    @Override
    public void callPay(String jsonStr, UnityCallBack payCallBack) {
    }

    @Override
    public void logout(UnityCallBack callBack) {

    }

    @Override
    public void exitApp() {

    }
}
