/*
 * Application subclass that only defers to the base onCreate.
 */
package com.elralor.HCRsibada.taptap;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
