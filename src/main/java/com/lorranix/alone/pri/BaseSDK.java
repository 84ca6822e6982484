/*
 * Routes the game's SDK calls to one channel SDK that is picked at run time. getInstance hands out
 * one shared object. init must run first: it reads a class name from the current activity's
 * manifest metadata under SOURCE_PKG_NAME, creates that class by reflection and stores it in
 * source. login, callPay, logout and exitApp then pass straight through to source with their
 * arguments.
 */
package com.lorranix.alone.pri;

import com.lorranix.alone.IUnity;
import com.lorranix.alone.UnityCallBack;
import com.unity3d.player.UnityPlayer;

public final class BaseSDK {

    /**
     * Volatile so that a thread which sees a non-null value in the unlocked check of getInstance
     * also sees the finished constructor.
     */
    private static volatile BaseSDK baseSDK;

    IUnity source = null;

    private BaseSDK() {

    }

    public static BaseSDK getInstance() {
        if (baseSDK == null) {
            synchronized (BaseSDK.class) {
                if (baseSDK == null) {
                    baseSDK = new BaseSDK();
                }
            }
        }
        return baseSDK;
    }

    public void init(UnityCallBack unityCallBack) {

        if (source != null) {//防止重复初始化
            // Only the new callback reaches the channel SDK that already exists; the class is not
            // looked up or created again.
            source.init(unityCallBack);
            return;
        }

        String channel_pkg_name = Utils.getMetaDataString(UnityPlayer.currentActivity, "SOURCE_PKG_NAME");

        // 按清单中配置的类名反射创建渠道SDK
        try {
            // The manifest class must implement IUnity and have a public no-arg constructor. If it
            // can't be loaded, init answers onFail, source stays null and login, callPay, logout
            // and exitApp do nothing.
            source = (IUnity) Class.forName(channel_pkg_name).newInstance();
            source.init(unityCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            if (unityCallBack != null) unityCallBack.onFail(e.toString());
        }

    }

    public void login(UnityCallBack unityCallBack) {
        if (source != null) source.login(unityCallBack);
    }

    public void callPay(String orderInfo, UnityCallBack unityCallBack) {
        if (source != null) source.callPay(orderInfo, unityCallBack);
    }

    public void logout(UnityCallBack unityCallBack) {
        if (source != null) source.logout(unityCallBack);
    }

    public void exitApp(){
        if (source != null) source.exitApp();
    }

}
