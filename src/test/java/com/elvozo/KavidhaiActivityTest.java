/*
 * Drives KavidhaiActivity in Robolectric through its first-start fill of the database, reopening
 * on the last seen page, favouriting with the fab, and sharing the shown entry. Each test starts
 * from a fresh preferences singleton. setUp registers an app for the text/plain share intent, so
 * the share action lists one app to pick. start() waits for the pager's adapter, and sharedText()
 * reads back what the share action would send.
 */
package com.elvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.support.v4.view.ActionProvider;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.SubMenu;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.elvozo.customui.FloatingActionButton;
import com.elvozo.database.DatabaseHelperManager;
import com.elvozo.utils.FontUtils;
import com.elvozo.utils.KavidhaigalConstants;
import com.elvozo.utils.TamilUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KavidhaiActivityTest {

    private ActivityController<KavidhaiActivity> controller;
    private KavidhaiActivity activity;
    private ViewPager viewPager;

    @Before
    public void setUp() {
        TestSupport.forgetEarlierTests();
        // An app for the share action to offer.
        ResolveInfo messages = new ResolveInfo();
        messages.activityInfo = new ActivityInfo();
        messages.activityInfo.applicationInfo = new ApplicationInfo();
        messages.activityInfo.packageName = messages.activityInfo.applicationInfo.packageName = "org.example.messages";
        messages.activityInfo.name = "org.example.messages.Send";
        messages.nonLocalizedLabel = "Messages";
        // Matches the action and type of the intent the activity builds for sharing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), messages);
    }

    private void start() throws Exception {
        controller = Robolectric.buildActivity(KavidhaiActivity.class).setup();
        activity = controller.get();
        viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
        // The pager has no adapter until the entries are loaded.
        TestSupport.waitUntil(() -> viewPager.getAdapter() != null);
    }

    private String entry(int index) {
        return activity.getString(KavidhaigalConstants.KATTURAIGAL[index]);
    }

    private int favoriteId() {
        Cursor favorites = DatabaseHelperManager.getInstance().getDatabaseHelper().getFavoriteKavidhaigal();
        // Column 0 of the first favourite row, or 0 when there is none; with at most one favourite
        // it is that entry's id.
        return favorites.moveToFirst() ? favorites.getInt(0) : 0;
    }

    @Test
    public void firstStartStoresTheEntriesInOrderAndPagesThroughThem() throws Exception {
        start();
        Cursor cursor = DatabaseHelperManager.getInstance().getDatabaseHelper().getAllKavidhaigal();
        // A fresh database gets one row per KATTURAIGAL entry, 84 of them.
        assertEquals(84, cursor.getCount());
        for (int i = 0; cursor.moveToNext(); i++) {
            assertEquals(entry(i), cursor.getString(cursor.getColumnIndex("kavidhai")));
        }
        assertEquals(84, viewPager.getAdapter().getCount());
        assertEquals(0, viewPager.getCurrentItem());
        TextView page = (TextView) activity.findViewById(R.id.txtKavidhai);
        // Pages show the text converted by TamilUtil with type 0, in the Tamil font.
        assertEquals(TamilUtil.convertToTamil(0, entry(0)), page.getText().toString());
        TextView tamil = new TextView(activity);
        FontUtils.getInstance(activity).setFont(tamil, FontUtils.TAMIL);
        // The page uses the same Typeface object that FontUtils gives any view, not merely an
        // equal one.
        assertSame(tamil.getTypeface(), page.getTypeface());
    }

    @Test
    public void theLastSeenEntryIsReopenedOnTheNextStart() throws Exception {
        start();
        viewPager.setCurrentItem(5);
        // Destroys the activity fully, and the next start has no saved instance state, so the page
        // index must come back from storage.
        controller.pause().stop().destroy();
        start();
        assertEquals(5, viewPager.getCurrentItem());
    }

    @Test
    public void theFabTogglesTheShownEntrysFavouriteFlag() throws Exception {
        start();
        FloatingActionButton fab = (FloatingActionButton) activity.findViewById(R.id.fab);
        assertEquals(R.drawable.ic_favorite_grey, shadowOf(fab.getDrawable()).getCreatedFromResId());
        viewPager.setCurrentItem(2);
        fab.performClick();
        // The icon changes at once, while the database write finishes later, hence the waits.
        assertEquals(R.drawable.ic_favorite_yellow, shadowOf(fab.getDrawable()).getCreatedFromResId());
        // Page 2 holds the entry with id 3, so ids run one ahead of page positions.
        TestSupport.waitUntil(() -> favoriteId() == 3);
        fab.performClick();
        assertEquals(R.drawable.ic_favorite_grey, shadowOf(fab.getDrawable()).getCreatedFromResId());
        TestSupport.waitUntil(() -> favoriteId() == 0);
    }

    @Test
    public void theShareActionCarriesTheShownEntry() throws Exception {
        start();
        assertEquals(entry(0), sharedText());
        viewPager.setCurrentItem(3);
        assertEquals(entry(3), sharedText());
    }

    @Test
    public void theFirstShownEntryIsSharedWithoutItsMarkup() throws Exception {
        // One row already in the table means the first-start fill is skipped, so this entry is the
        // only page.
        DatabaseHelperManager.getInstance().getDatabaseHelper().insertKavidhai("<b>வணக்கம்</b>");
        start();
        // The markup tags are stripped before sharing.
        assertEquals("வணக்கம்", sharedText());
    }

    /**
     * Opens the share action's list of apps and picks the first.
     */
    private String sharedText() {
        Toolbar actionBar = (Toolbar) activity.findViewById(R.id.action_bar);
        ActionProvider share = MenuItemCompat.getActionProvider(actionBar.getMenu().findItem(R.id.action_share));
        SubMenu apps = new PopupMenu(activity, actionBar).getMenu().addSubMenu("share");
        // Fills the submenu with the apps found for the share intent, here only the app from
        // setUp.
        share.onPrepareSubMenu(apps);
        // Item id 0 is the first app listed; choosing it starts the share intent.
        apps.performIdentifierAction(0, 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }
}
