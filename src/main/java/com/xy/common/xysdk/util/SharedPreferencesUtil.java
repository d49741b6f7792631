/*
 * Every value lives in one private file, which each call fetches from the Context again. getParam
 * returns the stored value boxed in the default's type, so callers cast it back, e.g. (long) for a
 * default of 0L.
 */
package com.xy.common.xysdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's one preferences file. Values are typed by the default given to getParam and by the
 * value given to setParam: String, Integer, Boolean, Long or Float.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "xysdk_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        // A key must be read with the same type it was stored with; SharedPreferences throws
        // ClassCastException otherwise.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any other default, including null, falls through to getString; a null default returns
        // null for a missing key.
        return sp.getString(key, (String) defaultObject);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, (String) object);
        }
        // apply updates memory at once and writes the file in the background, so a getParam right
        // after sees the new value.
        editor.apply();
    }
}
