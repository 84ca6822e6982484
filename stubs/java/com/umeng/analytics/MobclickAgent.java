/*
 * Stand-in for Umeng's analytics SDK (an outside service, not rebuilt): it logs each event that it
 * would send.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", "onEvent " + eventId + " " + label);
    }
}
