package com.fentedex.electrocar.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's "ElectroCar" preferences (the store BaseActivity and BaseFragment use) for code that
 * has no Context. MyApplication calls init before any screen, so NetWorkController can read the
 * "NetWork" key while it loads. putString only stages a value; apply or commit saves it.
 */
public class SharepreferencesUtils {
    private static SharepreferencesUtils instance;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private SharepreferencesUtils(Context context) {
        sharedPreferences = context.getSharedPreferences("ElectroCar", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static void init(Context context) {
        instance = new SharepreferencesUtils(context.getApplicationContext());
    }

    public static SharepreferencesUtils getInstance() {
        return instance;
    }

    /** "" when the key is not set (a visitor's Token goes into form fields as it is). */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void apply() {
        editor.apply();
    }

    public boolean commit() {
        return editor.commit();
    }
}
