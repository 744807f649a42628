/*
 * Runs a database query on a background thread and delivers the resulting cursor to the loader
 * callbacks. The load type given at construction picks either all poems or only favorites.
 */
package com.elvozo.loaders;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.elvozo.database.DatabaseHelperManager;

public class KavidhaigalLoader extends CursorLoader {

    public static final int LOAD_ALL_KAVIDHAIGAL = 101;
    public static final int LOAD_FAVORITE_KAVIDHAIGAL = 102;

    public static final String TAG = "Message Loader";

    private int loadType;

    public KavidhaigalLoader(Context _context, int _loadType) {
        super(_context);
        loadType = _loadType;

    }


    @Override
    public Cursor loadInBackground() {
        Cursor cursor = null;
        // A load type other than the two constants leaves the cursor null;
        // `KavidhaiFragment.onLoadFinished` accepts a null cursor and changes nothing.
        switch (loadType) {


            case LOAD_ALL_KAVIDHAIGAL:
                cursor = DatabaseHelperManager.getInstance().getDatabaseHelper().getAllKavidhaigal();
                break;
            case LOAD_FAVORITE_KAVIDHAIGAL:
                cursor = DatabaseHelperManager.getInstance().getDatabaseHelper().getFavoriteKavidhaigal();
                break;
        }

        return cursor;
    }
}
