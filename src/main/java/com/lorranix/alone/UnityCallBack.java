package com.lorranix.alone;

/**
 * Unity's scripts implement this to hear the answer to a call.
 */
public interface UnityCallBack {

    void onSuccess(String result);

    void onFail(String reason);
}
