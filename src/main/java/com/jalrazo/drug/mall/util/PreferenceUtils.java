/*
 * Reads and writes settings in one private SharedPreferences file named drug_mall, fetched from
 * the application context on every call so that any class can use it without a Context. Writes use
 * apply, which updates memory at once and saves to disk in the background, so a read right after a
 * put sees the new value.
 */
package com.jalrazo.drug.mall.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrazo.drug.mall.application.MyApplication;

/**
 * What the app keeps across starts, in one SharedPreferences file.
 */
public class PreferenceUtils {
    private static final String NAME = "drug_mall";

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /** Stores a boolean, an int or (any other value) its text. */
    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else {
            // Longs, floats and other objects are stored as text; for example, 3L becomes "3" and
            // must be read back with getString.
            putString(key, value == null ? null : String.valueOf(value));
        }
    }

    /** Area code of the user's location (6 digits: province, city, district). */
    public static String getAdCode() {
        // An empty string means that no area code has been saved yet.
        return getString("adCode", "");
    }

    public static String getCurrentProvince() {
        return getString("currentProvince", "");
    }

    /** Clears a search history kept under the given name. */
    public static void removeHistory(String name) {
        // Once the key is removed, UnitSociax.getHistory reads "" and returns an empty list.
        sp().edit().remove(name).apply();
    }
}
