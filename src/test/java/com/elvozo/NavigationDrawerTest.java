/*
 * Checks where each drawer row leads and how the favourites screen and the main screen stay in
 * step. Every test begins with the main screen started and its pager filled. clickRow opens the
 * drawer without animation, clicks a row, steps the drawer shut and returns the intent that was
 * started, if any. Favourite changes are written in the background, so checks on the database wait
 * for them, while the fab's icon is checked at once.
 */
package com.elvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvozo.customui.FloatingActionButton;
import com.elvozo.database.DatabaseHelperManager;
import com.elvozo.utils.Constants;
import com.elvozo.utils.KavidhaigalConstants;
import com.elvozo.utils.TamilUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {

    private ActivityController<KavidhaiActivity> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.forgetEarlierTests();
        main = Robolectric.buildActivity(KavidhaiActivity.class).setup();
        // Waits for the entries to reach the main pager before any test clicks.
        TestSupport.waitUntil(() -> ((ViewPager) main.get().findViewById(R.id.viewPager)).getAdapter() != null);
    }

    private Intent clickRow(int position) throws Exception {
        DrawerLayout drawer = (DrawerLayout) main.get().findViewById(R.id.drawer_layout);
        // Passing false skips the opening animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        ListView rows = (ListView) main.get().findViewById(R.id.left_drawer);
        rows.getChildAt(position).performClick();
        // Each frame that draws the drawer moves it on; nothing draws here, so the test does.
        TestSupport.waitUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        // Null when the row started nothing.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void eachDrawerRowStartsWhatItNames() throws Exception {
        // Row 0 only closes the drawer.
        assertNull(clickRow(0));
        assertEquals(FavoriteActivity.class.getName(), clickRow(1).getComponent().getClassName());
        // Robolectric's SDK is at least Honeycomb, so row 2 picks AboutAuthorActivity.
        assertEquals(AboutAuthorActivity.class.getName(), clickRow(2).getComponent().getClassName());
        Intent shareApp = clickRow(3);
        assertEquals(Intent.ACTION_SEND, shareApp.getAction());
        assertEquals(Constants.SHARE_TEXT, shareApp.getStringExtra(Intent.EXTRA_TEXT));
        Intent rate = clickRow(4);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Constants.APP_LINK, rate.getDataString());
    }

    private static int favoriteCount() {
        Cursor favorites = DatabaseHelperManager.getInstance().getDatabaseHelper().getFavoriteKavidhaigal();
        return favorites.getCount();
    }

    private static int fabIcon(ActivityController<?> controller) {
        FloatingActionButton fab = (FloatingActionButton) controller.get().findViewById(R.id.fab);
        // The resource id the fab's drawable was made from tells grey from yellow.
        return shadowOf(fab.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theFavouritesScreenPagesFavouritesAndItsChangeReloadsTheMainScreen() throws Exception {
        // Marks the main screen's first entry, the one on page 0, as a favourite.
        main.get().findViewById(R.id.fab).performClick();
        TestSupport.waitUntil(() -> favoriteCount() == 1);
        // Stopped as it would be behind the favourites screen, so it does not reload yet.
        main.pause().stop();

        ActivityController<FavoriteActivity> favorites = Robolectric.buildActivity(FavoriteActivity.class).setup();
        ViewPager pager = (ViewPager) favorites.get().findViewById(R.id.viewPager);
        TestSupport.waitUntil(() -> pager.getAdapter() != null);
        // Only the one favourite is paged.
        assertEquals(1, pager.getAdapter().getCount());
        TextView page = (TextView) favorites.get().findViewById(R.id.txtKavidhai);
        assertEquals(TamilUtil.convertToTamil(0, favorites.get().getString(KavidhaigalConstants.KATTURAIGAL[0])),
                page.getText().toString());
        assertEquals(R.drawable.ic_favorite_yellow, fabIcon(favorites));

        // Each click flips the icon at once; the waits let each write land before the next click.
        favorites.get().findViewById(R.id.fab).performClick();
        assertEquals(R.drawable.ic_favorite_grey, fabIcon(favorites));
        TestSupport.waitUntil(() -> favoriteCount() == 0);
        favorites.get().findViewById(R.id.fab).performClick();
        TestSupport.waitUntil(() -> favoriteCount() == 1);
        favorites.get().findViewById(R.id.fab).performClick();
        TestSupport.waitUntil(() -> favoriteCount() == 0);

        // The main screen still shows the entry as a favourite until the broadcast reloads it.
        assertEquals(R.drawable.ic_favorite_yellow, fabIcon(main));
        // Bringing the main screen back to the front lets it reload and pick up the last toggle.
        main.start().resume();
        TestSupport.waitUntil(() -> fabIcon(main) == R.drawable.ic_favorite_grey);
    }

    @Test
    public void aToggleMadeJustBeforeTheFavouritesScreenClosesIsSavedAndAnnounced() throws Exception {
        main.get().findViewById(R.id.fab).performClick();
        TestSupport.waitUntil(() -> favoriteCount() == 1);
        ActivityController<FavoriteActivity> favorites = Robolectric.buildActivity(FavoriteActivity.class).setup();
        TestSupport.waitUntil(() -> ((ViewPager) favorites.get().findViewById(R.id.viewPager)).getAdapter() != null);

        // Captures the AsyncTask work instead of running it, so the write can run only after the
        // screen is gone.
        List<Runnable> writes = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(writes::add);
        favorites.get().findViewById(R.id.fab).performClick();
        favorites.pause().stop().destroy();
        // The write captured from the click runs after destroy, and it must still update the
        // database and reach the main screen.
        writes.get(0).run();
        assertEquals(0, favoriteCount());
        // Main was never stopped in this test and still reloads.
        TestSupport.waitUntil(() -> fabIcon(main) == R.drawable.ic_favorite_grey);
    }

    @Test
    public void withNoFavouritesTheFavouritesScreenShowsItsEmptyViewAndNoFab() throws Exception {
        ActivityController<FavoriteActivity> favorites = Robolectric.buildActivity(FavoriteActivity.class).setup();
        View empty = favorites.get().findViewById(R.id.empty);
        // The empty view appears once loading finds no favourites.
        TestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // isShown is false when the fab or any of its parents is not visible.
        assertFalse(favorites.get().findViewById(R.id.fab).isShown());

        shadowOf(favorites.get()).clickMenuItem(android.R.id.home);
        assertTrue(favorites.get().isFinishing());
    }
}
