/*
 * Main screen: on its first start it copies every entry from KavidhaigalConstants into the
 * database, then adds KavidhaiFragment to page through them. The navigation drawer's rows call
 * onItemClicked, which closes the drawer and starts the matching screen or intent. Sharing goes
 * through createShareIntent, which keeps the intent in shareIntent so that onCreateOptionsMenu can
 * hand it to the share provider if the menu is built later. Whichever of the two calls comes
 * first, the provider ends up holding the latest text.
 */
package com.elvozo;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.elvozo.adapters.NavigationDrawerListAdapter;
import com.elvozo.database.DatabaseHelper;
import com.elvozo.database.DatabaseHelperManager;
import com.elvozo.fragments.KavidhaiFragment;
import com.elvozo.utils.Constants;
import com.elvozo.utils.KavidhaigalConstants;

/**
 * The launcher: fills the table on a first start, pages through the entries in KavidhaiFragment
 * and leads to the other screens through the navigation drawer.
 */
public class KavidhaiActivity extends ActionBarActivity {

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Null until onCreateOptionsMenu runs.
     */
    private ShareActionProvider shareActionProvider;
    private Intent shareIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kavidhai);

        // Runs before the fragment starts its loader, so the first load already sees the entries.
        DatabaseHelper databaseHelper = DatabaseHelperManager.getInstance().getDatabaseHelper();
        // Only an empty table is filled, so later starts never insert the entries twice; a table
        // that already holds any row, even a single one, is left as it is.
        if (databaseHelper.getNumberOfRecords() == 0) {
            // Inserted in array order; the first page then shows the array's first entry.
            for (int katturai : KavidhaigalConstants.KATTURAIGAL) {
                databaseHelper.insertKavidhai(getString(katturai));
            }
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(new NavigationDrawerListAdapter(this, R.layout.navigation_list_row,
                getResources().getStringArray(R.array.navigation_titles)));
        // The toggle draws the drawer indicator on the home button and opens or closes the drawer
        // when it is tapped.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, KavidhaiFragment.getInstance()).commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called once the activity's state is restored, so the indicator matches whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.kavidhai, menu);
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_share));
        // The fragment may have chosen the text before the menu existed.
        if (shareIntent != null) {
            shareActionProvider.setShareIntent(shareIntent);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home clicks go to the toggle, which opens or closes the drawer; for any other item it
        // returns false, and the item falls through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Hands the text to the share action in the action bar.
     */
    public void createShareIntent(String text) {
        // Kept even while the provider is null, so onCreateOptionsMenu can apply it later.
        shareIntent = sendText(text);
        if (shareActionProvider != null) {
            shareActionProvider.setShareIntent(shareIntent);
        }
    }

    /**
     * Called by the drawer's rows with their position.
     */
    public void onItemClicked(int position) {
        drawerLayout.closeDrawer(drawerList);
        // Position 0, and any position without a case, only closes the drawer.
        switch (position) {
            case 1:
                startActivity(new Intent(this, FavoriteActivity.class));
                break;
            case 2:
                // The header fragment of AboutAuthorActivity moves views with setTranslationY.
                startActivity(new Intent(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                        ? AboutAuthorActivity.class : AboutAuthorBelowVersionActivity.class));
                break;
            case 3:
                // Shares a fixed text about the app rather than an entry.
                startActivity(sendText(Constants.SHARE_TEXT));
                break;
            case 4:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.APP_LINK)));
                break;
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent; both the share action and drawer row 3 use it.
     */
    private static Intent sendText(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        return send;
    }
}
