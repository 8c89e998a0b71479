/*
 * Reads and writes single string values in a named, app-private SharedPreferences file. Calls with
 * a null context or an empty file name or key are silently skipped.
 */
package com.welvaren.common.utils.tool.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvaren.common.utils.tool.StringUtils;

/**
 * 本地存储(SharedPreferences)
 */
public class PrefsUtils {


    /**
     * Returns null both for a missing key and for invalid arguments, so callers cannot tell the
     * two apart.
     */
    static String getPreference(Context context, String name, String key) {

        String value = null;
        if (context != null && !StringUtils.isEmpty(name) && !StringUtils.isEmpty(key)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            value = sharedPreferences.getString(key, null);
        }
        return value;
    }

    static void putPreference(Context context, String name, String key, String value) {
        // A null value is ignored rather than removing the key. apply() writes to disk
        // asynchronously, but a later getPreference in the same process already sees the new
        // value.
        if (context != null && !StringUtils.isEmpty(name) && !StringUtils.isEmpty(key) && value != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }
}
