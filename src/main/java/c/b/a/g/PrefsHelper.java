/*
 * Static wrappers over the app's default SharedPreferences for reading and writing string,
 * boolean, integer and long values by key. Each call fetches the preferences for the given context
 * again and keeps them, and for writes the editor, in static fields; writes use apply(), so memory
 * updates at once and disk later. Missing keys read as an empty string, false, 0 or 0, except in
 * getBooleanAds, where a missing key reads as true.
 */
package c.b.a.g;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    /**
     * Only the last preferences and editor are cached; every method reassigns them before use, so
     * no call depends on an earlier one.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    public static String getString(String key, Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A key stored under another type makes this getter throw ClassCastException, as
        // SharedPreferences getters do.
        return preferences.getString(key, "");
    }

    public static void saveString(String key, String data, Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        editor.putString(key, data);
        editor.apply();
    }

    public static Boolean getBoolean(String key, Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(key, false);
    }

    public static Boolean getBooleanAds(String key, Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(key, true);
    }

    public static void saveBoolean(String key, Boolean data, Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    /**
     * data is unboxed, so a null Integer throws NullPointerException; the same holds for a null
     * Boolean in saveBoolean.
     */
    public static void saveInteger(String key, Integer data, Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        editor.putInt(key, data);
        editor.apply();
    }

    public static Integer getInteger(String key, Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(key, 0);
    }

    public static long getLong(String key, Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getLong(key, 0);
    }

    public static void saveLong(String key, long data, Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        editor.putLong(key, data);
        editor.apply();
    }
}
