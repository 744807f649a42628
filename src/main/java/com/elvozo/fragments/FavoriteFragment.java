/*
 * Shows the favorite kavidhai rows as swipeable pages with a floating button that toggles the
 * current page's favorite flag. A KavidhaigalLoader delivers a cursor of favorites, and
 * onLoadFinished copies it into the kavidhaigal list behind a KavidhaiPagerAdapter. onClick and
 * onPageSelected both index that list by the pager's position. A toggle updates the list entry and
 * the button icon at once, then writes the database and sends ACTION_FAVORITE_UPDATED on a
 * background thread.
 */
package com.elvozo.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvozo.R;
import com.elvozo.adapters.KavidhaiPagerAdapter;
import com.elvozo.customui.FloatingActionButton;
import com.elvozo.database.DatabaseHelper;
import com.elvozo.database.DatabaseHelperManager;
import com.elvozo.loaders.KavidhaigalLoader;
import com.elvozo.utils.Constants;
import com.elvozo.utils.Kavidhai;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private FloatingActionButton floatingActionButton;
		
	/**
	 * Stays null until a non-empty cursor arrives, so the button and page listeners assume at
	 * least one favorite was loaded.
	 */
	private ArrayList<Kavidhai> kavidhaigal;
	
	public static FavoriteFragment getInstance(){
		return new FavoriteFragment();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_kavidhai, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up through the activity rather than through this fragment's own view.
		viewPager = (ViewPager) getActivity().findViewById(R.id.viewPager);
		viewPager.setOnPageChangeListener(this);
		floatingActionButton = (FloatingActionButton) getActivity().findViewById(R.id.fab);
		// The button stays hidden until favorites load, and is set gone if there are none.
		floatingActionButton.hide(true);
	
		floatingActionButton.setOnClickListener(this);
		
		viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
		// Uses the activity's LoaderManager with id 0, so an existing loader with that id is
		// reused instead of a new one being created.
		getActivity().getSupportLoaderManager().initLoader(0, null, this);
	}
	
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new KavidhaigalLoader(getActivity(),KavidhaigalLoader.LOAD_FAVORITE_KAVIDHAIGAL);
	}

	@Override
	@SuppressLint("NewApi")
	public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
		// moveToFirst is false for an empty cursor, which takes the else branch and shows the
		// empty view.
		if(cursor!=null && cursor.moveToFirst()){
			kavidhaigal = new ArrayList<Kavidhai>();
			do{
				Kavidhai kavidhai = new Kavidhai();
				kavidhai.setKavidhaiId(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLUMN_KAVIDHAI_ID)));
				kavidhai.setKavidhaiTamil(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_KAVIDHAI)));
				kavidhai.setFavorite(cursor.getInt(cursor.getColumnIndex(DatabaseHelper.COLUMN_ISFAVORITE)));
				kavidhai.setPotraitImageUrl(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_IMAGE_POTRAIT_URL)));
				kavidhai.setLandscapeImageUrl(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_IMAGE_LANDSCAPE_URL)));
				kavidhaigal.add(kavidhai);
				
			}while(cursor.moveToNext());
			
			KavidhaiPagerAdapter kavidhaiPagerAdapter = new KavidhaiPagerAdapter(getActivity().getSupportFragmentManager(),kavidhaigal);
			viewPager.setAdapter(kavidhaiPagerAdapter);
			// The pager opens on item 0, so the icon is set from the first entry.
			highlightFavorite(kavidhaigal.get(0).isFavorite());
			floatingActionButton.show(true);
		}
		
		else{
			getActivity().invalidateOptionsMenu();
			floatingActionButton.setVisibility(View.GONE);
			getActivity().findViewById(R.id.empty).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fab:
				// Flips the shown page's flag in memory and on the icon immediately, while the
				// database write follows asynchronously. Unfavoriting does not remove the page;
				// the page remains with a grey icon.
				Kavidhai k = kavidhaigal.get(viewPager.getCurrentItem());
				if(k.isFavorite()==DatabaseHelper.FAVORITE){
					k.setFavorite(DatabaseHelper.UN_FAVORITE);
					highlightFavorite(DatabaseHelper.UN_FAVORITE);
					setFavorite(k.getKavidhaiId(), DatabaseHelper.UN_FAVORITE);
				}
				else{
					k.setFavorite(DatabaseHelper.FAVORITE);
					highlightFavorite(DatabaseHelper.FAVORITE);
					setFavorite(k.getKavidhaiId(), DatabaseHelper.FAVORITE);
				}
				kavidhaigal.set(viewPager.getCurrentItem(), k);
				break;
		}
	}
	
	private void highlightFavorite(int isFavorite){
		if(isFavorite==DatabaseHelper.FAVORITE){
			floatingActionButton.setImageResource(R.drawable.ic_favorite_yellow);
		}else{
			floatingActionButton.setImageResource(R.drawable.ic_favorite_grey);
		}
	}
	
	private void setFavorite(final int kavidhaiId,final int isFavorite){
		// Taken now: the fragment may be detached from its activity before the write ends.
		final Context context = getActivity().getApplicationContext();
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				DatabaseHelperManager.getInstance().getDatabaseHelper().setFavoriteById(kavidhaiId,isFavorite);
				// The broadcast is sent only after the update returns, so receivers read the new
				// value.
				context.sendBroadcast(new Intent(Constants.ACTION_FAVORITE_UPDATED));
				return null;
			}
		}.execute();
	}
	
	/**
	 * For pages within one width of center, scales by max(0.85, 1 - |position|) and shifts toward
	 * center; pages further off are left as they are. For a 1000 by 1600 page at position -0.5,
	 * the scale is 0.85, horzMargin is 75 and vertMargin is 120, so translationX is 75 - 60 = 15.
	 */
	public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.85f;
		private static final float MIN_ALPHA = 0.5f;

		@Override
		@SuppressLint("NewApi")
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();

			if (position >= -1 && position <= 1) { // [-1,1]
				// Modify the default slide transition to shrink the page as well
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				if (position < 0) {
					view.setTranslationX(horzMargin - vertMargin / 2);
				}
				else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}

				// Scale the page down (between MIN_SCALE and 1)
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// Keeps the icon in step with the page now shown.
		highlightFavorite(kavidhaigal.get(position).isFavorite());
	}
}
