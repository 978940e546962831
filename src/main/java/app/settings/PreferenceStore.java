/*
 * Wraps the app's default SharedPreferences for int and string values. The constructor binds the
 * store once, and each put commits its own single-key edit with apply, so the disk write happens
 * in the background while later gets already see the new value.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {

    private SharedPreferences prefs;
    private String defaultString = "";
    public PreferenceStore(Context mContext) {
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public void putInt(String tag, int value) {
        prefs.edit().putInt(tag, value).apply();

    }

    public int getInt(String tag, int defaultInt) {
        return prefs.getInt(tag, defaultInt);
    }

    public void putString(String tag, String value) {
        prefs.edit().putString(tag, value).apply();
    }

    /**
     * When the key is absent, this returns defaultString instead of null.
     */
    public String getString(String tag) {
        return prefs.getString(tag, defaultString);
    }
}
