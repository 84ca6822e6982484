package com.lorranix.alone;

import org.json.JSONObject;

/**
 * A unityMsg handler: Unity creates it by name (msgNNNN) and runs it with the message's JSON.
 */
public interface ExtInterface {

    void run(JSONObject params, UnityCallBack unityCallBack);
}
