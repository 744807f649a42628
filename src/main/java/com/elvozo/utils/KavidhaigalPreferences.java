/*
 * Wraps a private `SharedPreferences` file that stores the id of the poem last shown.
 * `getInstance` creates one shared wrapper lazily from the first context it receives.
 */
package com.elvozo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class KavidhaigalPreferences {

    public SharedPreferences mPreference;
    private Context mContext;
    /**
     * The preference key; changing it would make the stored id unreadable, and lookups would fall
     * back to -1.
     */
    private String PREF_LAST_KAVIDHAI_ID = "last_proverb_id";
    private static KavidhaigalPreferences sCommonPref;

    public KavidhaigalPreferences(Context mContext) {
        this.mContext = mContext;
        mPreference = this.mContext.getSharedPreferences("Proverbs_Preferences", Context.MODE_PRIVATE);
    }

    public static KavidhaigalPreferences getInstance(Context context) {
        if (sCommonPref == null) {
            sCommonPref = new KavidhaigalPreferences(context);
        }
        return sCommonPref;
    }

    public void clearPreference() {
        // `commit` writes to disk synchronously on the calling thread and clears every key in this
        // file.
        mPreference.edit().clear().commit();
    }

    public void putLastSeenKavidhaiId(int lastSeenKavidhaiId) {
        mPreference.edit().putInt(PREF_LAST_KAVIDHAI_ID, lastSeenKavidhaiId).commit();
    }

    public int getLastSeenKavidhaiId() {
        // Returns -1 when nothing has been stored yet; `KavidhaiFragment` then matches no row and
        // opens at the first page.
        return mPreference.getInt(PREF_LAST_KAVIDHAI_ID, -1);
    }

}
