/*
 * Stand-in for Facebook login (an outside sign-in service, not rebuilt): the signed-in player's token, null until a
 * sign-in.
 */
package com.facebook;

import java.util.Date;
import java.util.Set;

public class AccessToken {

    private static AccessToken currentAccessToken;

    private final Set<String> permissions;
    private final Date expires;

    public AccessToken(Set<String> permissions, Date expires) {
        this.permissions = permissions;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    @Override
    public String toString() {
        return "AccessToken{permissions=" + permissions + ", expires=" + expires + "}";
    }
}
