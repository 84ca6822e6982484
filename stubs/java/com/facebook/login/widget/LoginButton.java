/*
 * Stand-in for Facebook login (an outside sign-in service, not rebuilt): a button whose click signs in at once,
 * as if the login screen had answered OK, and reports the result through the callback manager
 * that it is registered with.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LoginButton extends Button {

    private static final int LOGIN_REQUEST_CODE = 64206;
    private static final long TOKEN_LIFETIME_MS = TimeUnit.DAYS.toMillis(60);

    private final Set<String> permissions = new HashSet<>();
    private String authType;
    private CallbackManager callbackManager;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackManager != null) {
                    callbackManager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
                }
            }
        });
    }

    public void setReadPermissions(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
    }

    /**
     * Stored but unused here; the real button passes the auth type on to the login request.
     */
    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void registerCallback(CallbackManager manager, final FacebookCallback<LoginResult> callback) {
        callbackManager = manager;
        ((CallbackManagerImpl) manager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancel();
                    return;
                }
                // Token lifetime is fixed at sixty days and permissions are those requested; the
                // real SDK uses what the server grants.
                AccessToken token = new AccessToken(new HashSet<>(permissions),
                        new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }
}
