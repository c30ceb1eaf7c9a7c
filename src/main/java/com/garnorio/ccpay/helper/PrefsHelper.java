/*
 * Wraps one named SharedPreferences file, which defaults to ccpay_config. Writes go through a
 * lazily created editor.
 */
package com.garnorio.ccpay.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的简单封装
 */
public final class PrefsHelper {

    public SharedPreferences preferences;
    /**
     * Created on the first putString call and reused afterwards.
     */
    public SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        this(context, "ccpay_config");
    }

    public PrefsHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putString(key, value);
        // commit writes synchronously, so each putString blocks until the value is stored.
        editor.commit();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
