/*
 * Wraps one private SharedPreferences file for two uses: a counter stored under today's date, and
 * named boolean flags. Reads return 0 or false when a key is missing, so each new day's counter
 * starts from 0.
 */
package com.elralor.HCRsibada.taptap;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SDCard {

    private SDCard() {}

    /**
     * Stores count under today's date, so each day has its own counter.
     */
    public static void putInt(int count, Context context) {
        SharedPreferences shared = context.getSharedPreferences("lyn_game_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt(getDay(), count);
        // commit() writes synchronously and blocks the caller until the file is saved.
        editor.commit();
    }

    public static int getInt(Context context) {
        SharedPreferences shared = context.getSharedPreferences("lyn_game_config", Context.MODE_PRIVATE);
        return shared.getInt(getDay(),0);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        SharedPreferences shared = context.getSharedPreferences("lyn_game_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, Context context) {
        SharedPreferences shared = context.getSharedPreferences("lyn_game_config", Context.MODE_PRIVATE);
        return shared.getBoolean(key, false);
    }

    private static String getDay() {
        Date date = new Date();
        // The key uses the default time zone, so the counter turns over at local midnight; keys
        // for earlier days stay in the file.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }
}
