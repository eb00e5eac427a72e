/*
 * Reads and writes single values in the default SharedPreferences of the application instance. A
 * pair of overloads for boolean, float, int, long, String and string sets shares the names
 * getAnyByKey and putAnyByKey. Every call fetches the preferences anew, and each get returns the
 * caller's default when the key is missing. The first-coming flag is built on the boolean pair.
 */
package com.nornedex.mediaedit.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nornedex.mediaedit.MediaEditApp;

import java.util.Set;

/**
 * Reads and writes the app's default SharedPreferences. Every put uses apply().
 */
public class SPUtils {

    /**
     * Key of the first-launch flag shared by setNotFirstComing and getFirstComing.
     */
    public static final String SP_KEY_FIRST_COMING= "first_coming";

    public static void setNotFirstComing(){
        putAnyByKey(SP_KEY_FIRST_COMING,false);
    }
    /**
     * Defaults to true, so a fresh install reads true until setNotFirstComing has run once.
     */
    public static boolean getFirstComing(){
        return getAnyByKey(SP_KEY_FIRST_COMING,true);
    }

    public static boolean getAnyByKey(String key, boolean b) {
        SharedPreferences preferences = getPreferences();
        // If getPreferences gave null, a fixed value would be returned instead of the caller's
        // default: false here, and 0, an empty string or null in the other getters.
        if (preferences == null) return false;

        // Reading a key that was stored with another type makes SharedPreferences throw
        // ClassCastException, so each key must keep one type.
        return preferences.getBoolean(key, b);
    }


    public static void putAnyByKey(String key, boolean b) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return;

        // The new value is visible to the next get at once, even before it reaches disk.
        preferences.edit().putBoolean(key, b).apply();
    }

    public static float getAnyByKey(String key, float x) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return 0;

        return preferences.getFloat(key, x);
    }

    public static void putAnyByKey(String key, float x) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return;

        preferences.edit().putFloat(key, x).apply();
    }

    public static int getAnyByKey(String key, int n) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return 0;

        return preferences.getInt(key, n);
    }

    public static void putAnyByKey(String key, int n) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return;

        preferences.edit().putInt(key, n).apply();
    }

    public static long getAnyByKey(String key, long l) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return 0;

        return preferences.getLong(key, l);
    }

    public static void putAnyByKey(String key, long l) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return;

        preferences.edit().putLong(key, l).apply();
    }


    public static void putAnyByKey(String key, Set<String> l) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return;

        preferences.edit().putStringSet(key, l).apply();
    }

    public static String getAnyByKey(String key, String l) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return "";

        return preferences.getString(key, l);
    }


    public static Set<String> getAnyByKey(String key, Set<String> l) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return null;

        // The returned set belongs to SharedPreferences. To change the stored value, put a new set
        // instead of modifying this one.
        return preferences.getStringSet(key, l);
    }



    public static void putAnyByKey(String key, String s) {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) return;

        preferences.edit().putString(key, s).apply();
    }


    /**
     * 返回SP
     *
     * @return
     */
    private static SharedPreferences getPreferences() {
        // Tied to the application context, so every caller shares one preference file whichever
        // activity calls.
        return PreferenceManager.getDefaultSharedPreferences(MediaEditApp.getInstance());
    }

}
