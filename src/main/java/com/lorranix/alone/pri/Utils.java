/*
 * Reads a string from the application's manifest meta-data, turning each failure into null.
 */
package com.lorranix.alone.pri;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class Utils {

    private Utils() {
    }

    /**
     * The application's meta-data value for key in the manifest, or null when there is none.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares none; getString also gives null for a
            // missing key or a non-string value.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
