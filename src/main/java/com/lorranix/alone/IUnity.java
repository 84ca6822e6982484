package com.lorranix.alone;

/**
 * A flavour's channel: BaseSDK creates the class named by the manifest's SOURCE_PKG_NAME and hands
 * Unity's calls on to it.
 */
public interface IUnity {

    void init(UnityCallBack unityCallBack);

    void login(UnityCallBack unityCallBack);

    void callPay(String orderInfo, UnityCallBack unityCallBack);

    void logout(UnityCallBack unityCallBack);

    void exitApp();
}
