/*
 * Acknowledges Unity at once, then shows a Facebook login dialog on the UI thread unless a
 * current, unexpired access token exists. A new CallbackManager is stored in the shared AdManager
 * field before that check, and the login button registers with it. The Facebook callbacks fire
 * only if activity results are passed to that same manager. Success, cancel and error all just log
 * and close the dialog, and nothing further is reported to Unity.
 */
package com.ralrivia.hcr.ads.unityMsg;

import android.app.Dialog;
import android.util.Log;

import com.lorranix.alone.ExtInterface;
import com.lorranix.alone.UnityCallBack;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.ralrivia.hcr.ads.AdManager;
import com.ralrivia.hcr.ads.R;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/*
* 游戏内facebook 登录
* */
public class msg1040 implements ExtInterface {

    @Override
    public void run(JSONObject jsonObject, UnityCallBack unityCallBack) {
        Log.w("unity", "run: " + jsonObject.toString());
        if(unityCallBack!=null){
            unityCallBack.onSuccess("");
        }

        // Replaced on every message, even when already logged in, so an earlier manager is dropped
        // from the field.
        AdManager.getInstance().callbackManager = CallbackManager.Factory.create();

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A null token is treated as not logged in, and so is an expired one; both lead to the
        // dialog.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn){// 已执行登录
            Log.w("facebook", "run: Login ed" );
            return;
        }

        // The dialog and its views are built and shown on the main thread.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Dialog dialog = new Dialog(UnityPlayer.currentActivity);
                // Back presses cannot close the dialog, so only the three login callbacks dismiss
                // it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.game_login_facebook);
                LoginButton mLoginButton = dialog.findViewById(R.id.login_button);
                // Login asks for the email read permission.
                mLoginButton.setReadPermissions("email");

                mLoginButton.setAuthType("authtype");
                mLoginButton.registerCallback(AdManager.getInstance().callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.w("facebook", "onSuccess: " + loginResult.toString() );
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        Log.w("facebook", "onCancel: " );
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.w("facebook", "onError: " + exception.toString());
                        dialog.dismiss();
                    }
                });

                dialog.show();


            }
        });
    }
}
