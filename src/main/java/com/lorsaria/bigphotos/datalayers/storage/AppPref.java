package com.lorsaria.bigphotos.datalayers.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags kept in the app's SharedPreferences.
 */
public class AppPref {

    private static AppPref instance;
    private final Context context;
    private final SharedPreferences preferences;

    private AppPref(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("AppPref", Context.MODE_PRIVATE);
    }

    /**
     * Rebuilt when the application object changes, as it does for each Robolectric test.
     */
    public static AppPref getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppPref(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
