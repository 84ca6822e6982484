/*
 * Stand-in for Facebook login (an outside sign-in service, not rebuilt): hands activity results to the
 * callbacks registered with it for their request codes.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
