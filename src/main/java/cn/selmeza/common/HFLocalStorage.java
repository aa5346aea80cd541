/*
 * Static wrapper over one private preferences file. init must run before getItem or setItem,
 * because both dereference mPrefs without a check; after destroy they fail the same way until init
 * runs again.
 */
package cn.selmeza.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String key-value storage that outlasts the process, kept in SharedPreferences.
 */
public class HFLocalStorage {
    private static SharedPreferences mPrefs = null;

    public static void init(Context context) {
        mPrefs = context.getSharedPreferences("hf_local_storage", Context.MODE_PRIVATE);
    }

    /**
     * Null when the key was never set.
     */
    public static String getItem(String key) {
        return mPrefs.getString(key, null);
    }

    public static void setItem(String key, String value) {
        // apply updates the in-memory copy at once and writes the file in the background, so a
        // getItem right after sees the value.
        mPrefs.edit().putString(key, value).apply();
    }

    public static void destroy() {
        mPrefs = null;
    }
}
