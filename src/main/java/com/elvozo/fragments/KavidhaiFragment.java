/*
 * Shows every stored poem in a swipeable pager, with a floating button that toggles the current
 * poem's favorite flag. The activity's loader supplies a cursor. `onLoadFinished` copies each row
 * into a list, builds the pager adapter and reopens the pager at the last-seen poem. Page changes
 * and button clicks then read and change that same list by the pager's current index. A
 * favorite-updated broadcast restarts the loader, which rebuilds the list. `onPause` saves the id
 * of the poem on screen so the next load can return to it.
 */
package com.elvozo.fragments;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvozo.KavidhaiActivity;
import com.elvozo.R;
import com.elvozo.adapters.KavidhaiPagerAdapter;
import com.elvozo.customui.FloatingActionButton;
import com.elvozo.database.DatabaseHelper;
import com.elvozo.database.DatabaseHelperManager;
import com.elvozo.loaders.KavidhaigalLoader;
import com.elvozo.utils.Constants;
import com.elvozo.utils.Kavidhai;
import com.elvozo.utils.KavidhaigalPreferences;

import java.util.ArrayList;

public class KavidhaiFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, ViewPager.OnPageChangeListener {


    private ViewPager viewPager;
    private FloatingActionButton floatingActionButton;
    /**
     * Holds one entry per cursor row, in cursor order, so a pager index is also an index into this
     * list; it stays null until a load returns at least one row.
     */
    private ArrayList<Kavidhai> kavidhaigal;
    /**
     * Created and registered in `onCreate` and unregistered in `onDestroy`, so the two calls stay
     * paired over the fragment's life.
     */
    private BroadcastReceiver receiver;

    public static KavidhaiFragment getInstance() {
        return new KavidhaiFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Uses loader id 0, the same id passed to `initLoader`, so the existing loader is
                // replaced and `onLoadFinished` runs again with a fresh cursor.
                getActivity().getSupportLoaderManager().restartLoader(0, null, KavidhaiFragment.this);
            }
        };
        getActivity().registerReceiver(receiver, new IntentFilter(Constants.ACTION_FAVORITE_UPDATED));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kavidhai, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPager = (ViewPager) getActivity().findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(this);


        floatingActionButton = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        // Kept hidden until a load yields rows; if the cursor is empty the button never appears,
        // so `onClick` cannot be reached with an empty list.
        floatingActionButton.hide(true);
        floatingActionButton.setOnClickListener(this);

        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        getActivity().getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new KavidhaigalLoader(getActivity(), KavidhaigalLoader.LOAD_ALL_KAVIDHAIGAL);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {

        // Falls back to the first page when no row matches the saved id, for example when the
        // preference still holds its default of -1.
        int position = 0;
        if (cursor != null && cursor.moveToFirst()) {

            int lastKavidhaiId = KavidhaigalPreferences.getInstance(getActivity()).getLastSeenKavidhaiId();

            kavidhaigal = new ArrayList<Kavidhai>();
            do {

                // Checked on every row, so if two rows share the saved id the later one wins.
                if (lastKavidhaiId == cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLUMN_KAVIDHAI_ID)))
                    position = cursor.getPosition();


                Kavidhai kavidhai = new Kavidhai();
                kavidhai.setKavidhaiId(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLUMN_KAVIDHAI_ID)));
                kavidhai.setKavidhaiTamil(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_KAVIDHAI)));
                kavidhai.setFavorite(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLUMN_ISFAVORITE)));
                kavidhai.setPotraitImageUrl(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_IMAGE_POTRAIT_URL)));
                kavidhai.setLandscapeImageUrl(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_IMAGE_LANDSCAPE_URL)));

                kavidhaigal.add(kavidhai);

            } while (cursor.moveToNext());


            KavidhaiPagerAdapter kavidhaiPagerAdapter = new KavidhaiPagerAdapter(getActivity().getSupportFragmentManager(), kavidhaigal);
            viewPager.setAdapter(kavidhaiPagerAdapter);
            // After a broadcast-driven restart this again uses the id saved in `onPause`, not the
            // page that was on screen, so the pager can jump back to that poem.
            viewPager.setCurrentItem(position);

            // The button icon and share text are set here for the first page because
            // `onPageSelected` is not called for the initial item.
            highlightFavorite(kavidhaigal.get(position).isFavorite());

            floatingActionButton.show(true);

            ((KavidhaiActivity) getActivity()).createShareIntent(Html.fromHtml(kavidhaigal.get(position).getKavidhaiTamil()).toString());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    @Override
    public void onPause() {
        super.onPause();
        try {

            // Stores the poem's id rather than its index, so the saved place still finds the same
            // poem if the row order changes; any exception, for example when no list was loaded,
            // is swallowed.
            KavidhaigalPreferences.getInstance(getActivity()).putLastSeenKavidhaiId(kavidhaigal.get(viewPager.getCurrentItem()).getKavidhaiId());
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fab:

                // The current pager index picks the entry, which matches the list because the
                // adapter was built from this same list.
                Kavidhai kavidhai = kavidhaigal.get(viewPager.getCurrentItem());

                // Any value other than `FAVORITE` counts as not favorite, so a click always ends
                // with one of the two known values. The in-memory entry and the icon change at
                // once, while the database write runs off the main thread.
                if (kavidhai.isFavorite() == DatabaseHelper.FAVORITE) {
                    kavidhai.setFavorite(DatabaseHelper.UN_FAVORITE);
                    highlightFavorite(DatabaseHelper.UN_FAVORITE);
                    setFavorite(kavidhai.getKavidhaiId(), DatabaseHelper.UN_FAVORITE);
                } else {
                    kavidhai.setFavorite(DatabaseHelper.FAVORITE);
                    highlightFavorite(DatabaseHelper.FAVORITE);
                    setFavorite(kavidhai.getKavidhaiId(), DatabaseHelper.FAVORITE);
                }

                break;
        }

    }

    private void highlightFavorite(int isFavorite) {
        if (isFavorite == DatabaseHelper.FAVORITE) {
            floatingActionButton.setImageResource(R.drawable.ic_favorite_yellow);
        } else {
            floatingActionButton.setImageResource(R.drawable.ic_favorite_grey);
        }
    }

    private void setFavorite(final int kavidhaiId, final int isFavorite) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Runs on a background thread; only the stored flag changes here, and the list
                // entry was already updated by the caller.
                DatabaseHelperManager.getInstance().getDatabaseHelper().setFavoriteById(kavidhaiId, isFavorite);
                return null;
            }
        }.execute();

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the icon and the activity's share text each time a page settles as current,
        // using the in-memory flag, which reflects clicks made since the last load.
        highlightFavorite(kavidhaigal.get(position).isFavorite());
        ((KavidhaiActivity) getActivity()).createShareIntent(Html.fromHtml(kavidhaigal.get(position).getKavidhaiTamil()).toString());

    }

    /**
     * Shrinks pages as they slide. Position 0 is the centred page, and -1 and 1 are one full page
     * to either side.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            // Pages beyond -1 or 1 are left as they are, so they keep the scale set on their last
            // visible frame.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // Example: a 1080×1920 page at position 0.1 gets scale max(0.85, 0.9) = 0.9, a
                // vertical margin of 1920×0.1/2 = 96 and a horizontal margin of 1080×0.1/2 = 54.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                if (position < 0) {
                    // The shift is the horizontal margin minus half the vertical one. In the
                    // example above, position 0.1 takes the other branch and gives −54 + 48 = −6
                    // px.
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            }
        }
    }

}
