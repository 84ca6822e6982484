/*
 * Holds fixed channel, source and key strings plus a shared log tag.
 */
package com.elralor.HCRsibada.taptap;

public class Commons {

    public static final String CHANNEL_ID = "2019";
    public static final String SOURCE_ID = "500030";
    public static final String ZY_KEY = "YOUR_ZY_KEY";
    public static final String UM_APP_KEY = "YOUR_UM_APP_KEY";
    public static final String TAG = "unity";
}
