/*
 * Sets up the shared database helper when the app process starts, before any activity, fragment or
 * loader asks `DatabaseHelperManager` for it.
 */
package com.elvozo.utils;

import android.app.Application;

import com.elvozo.database.DatabaseHelper;
import com.elvozo.database.DatabaseHelperManager;

public class KathalithuPaarApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        createDatabase();
    }

    private void createDatabase() {


        // Uses the application context, so the helper does not hold on to any single activity.
        DatabaseHelperManager.init(new DatabaseHelper(getApplicationContext()));

    }

}
