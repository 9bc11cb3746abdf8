/*
 * Wraps int reads and writes on a named private preference file. Writes are committed
 * synchronously, so a read right after a write sees the new value.
 */
package com.ixdator.myphotonavigationbar.util;

import android.content.Context;

/**
 * Reads and writes the int values of a preference file.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    public static void putIntPref(Context context, String prefsName, String key, int value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /** 0 when the key is unset. */
    public static int getIntPref(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
