/*
 * Shows the favourite entries in FavoriteFragment under an action bar whose up arrow closes the
 * screen.
 */
package com.elvozo;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.elvozo.fragments.FavoriteFragment;

/**
 * Hosts FavoriteFragment, which looks up its pager, button and empty view from this activity.
 */
public class FavoriteActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only on a fresh start, so a restored fragment is not added a second time.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, FavoriteFragment.getInstance()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up click as handled.
        finish();
        return true;
    }
}
