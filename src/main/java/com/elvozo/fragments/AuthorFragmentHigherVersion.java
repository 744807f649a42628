/*
 * Shows the author screen as a header with the author's name above a one-row list holding the
 * description, built on HeaderFragment. On attach it sets a parallax header, fades the action bar
 * as the header scrolls, and starts LoadDescriptionTask. That task shows a progress overlay and
 * then hands the description to setListViewTitles. The task may finish before or after the content
 * view exists, so mLoaded and mListViewTitles keep the result for onCreateContentView to apply
 * later; the host activity must be an AboutAuthorActivity.
 */
package com.elvozo.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvozo.AboutAuthorActivity;
import com.elvozo.R;
import com.elvozo.headertoactionbar.HeaderFragment;
import com.elvozo.utils.FontUtils;
import com.elvozo.utils.TamilUtil;

import java.lang.ref.WeakReference;

public class AuthorFragmentHigherVersion extends HeaderFragment {

    private ListView mListView;
    private FrameLayout mContentOverlay;
    private boolean mLoaded;
    private String[] mListViewTitles;
    /**
     * Static so the static LoadDescriptionTask can read it in doInBackground; it is filled from
     * the string resource in onAttach before the task starts.
     */
    private static String description;
    private FontUtils fontUtils;

    private LoadDescriptionTask mLoadDescriptionTask;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fontUtils = FontUtils.getInstance(getActivity());
        description = getResources().getString(R.string.author_description);
        
        setHeaderBackgroundScrollMode(HEADER_BACKGROUND_SCROLL_PARALLAX);

        setOnHeaderScrollChangedListener(new OnHeaderScrollChangedListener() {
            @Override
            public void onHeaderScrollChanged(float scrollFraction,
                    int headerViewHeight, int scrolledY) {
                // The scroll range is the header height minus the action bar height; the ratio is
                // capped at 1 and eased with a half cosine. For example, scrolledY at half the
                // range gives (1 - cos(π/2)) * 0.5 = 0.5 and alpha 127, and the full range gives
                // (1 - cos π) * 0.5 = 1 and alpha 255.
                final int height = headerViewHeight - ((AboutAuthorActivity) getActivity()).getSupportActionBar().getHeight();
                float ratio = (float) scrolledY / height;
                float cappedRatio = ratio > 1 ? 1 : ratio;
                float easedRatio = (1 - (float) Math.cos(Math.PI * cappedRatio)) * 0.5f;
                int alpha = (int) (easedRatio * 255);
                ((AboutAuthorActivity)getActivity()).getFadingActionBarHelper().setActionBarAlpha(alpha);
            }
        });

        // Cancelling any earlier task first means only the newest delivers a result; cancel(false)
        // lets doInBackground finish, but AsyncTask then skips onPostExecute.
        cancelAsyncTask(mLoadDescriptionTask);
        mLoadDescriptionTask = new LoadDescriptionTask(this);
        mLoadDescriptionTask.execute();
    }

    @Override
    public void onDetach() {
        // Cancelling here keeps onPostExecute from touching this fragment after it has left its
        // activity.
        cancelAsyncTask(mLoadDescriptionTask);
        super.onDetach();
    }

    @Override
    public View onCreateHeaderView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_header, container, false);
        TextView txtTitle = (TextView) view.findViewById(R.id.title);
        String bamini = TamilUtil.convertToTamil(0, getResources().getString(R.string.author_name));
        txtTitle.setText(bamini);
        fontUtils.setFont(txtTitle, FontUtils.TAMIL);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        mListView = (ListView) inflater.inflate(R.layout.fragment_listview, container, false);
        // Replays a result that arrived before this view was created.
        if (mLoaded) {
            setListViewTitles(mListViewTitles);
        }
        return mListView;
    }

    @Override
    public View onCreateContentOverlayView(LayoutInflater inflater, ViewGroup container) {
        ProgressBar progress = new ProgressBar(getActivity());
        mContentOverlay = new FrameLayout(getActivity());
        mContentOverlay.addView(progress, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden; only the loading task makes it visible.
        mContentOverlay.setVisibility(View.GONE);
        return mContentOverlay;
    }

    private void setListViewTitles(String[] titles) {
        // Recording the result first lets onCreateContentView apply it if the list view does not
        // exist yet.
        mLoaded = true;
        mListViewTitles = titles;
        if (mListView != null) {
            mListView.setVisibility(View.VISIBLE);
            setListViewAdapter(mListView, new ListAdapter());
        }
    }

    private void cancelAsyncTask(AsyncTask task) {
        if (task != null) {
            task.cancel(false);
        }
    }

    /**
     * Async task which loads the author description and shows a progress overlay meanwhile.
     */
    private static class LoadDescriptionTask extends AsyncTask<Void, Void, String[]> {

        final private static String TAG = "LoadDescriptionTask";

        /**
         * A weak reference, so a pending task does not keep a detached fragment alive.
         */
        final WeakReference<AuthorFragmentHigherVersion> weakFragment;

        public LoadDescriptionTask(AuthorFragmentHigherVersion fragment) {
            weakFragment = new WeakReference<AuthorFragmentHigherVersion>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // execute() runs this synchronously on the calling thread from onAttach, where the
            // views may not exist yet, hence the null checks.
            AuthorFragmentHigherVersion fragment = weakFragment.get();
            if (fragment.mListView != null) {
                fragment.mListView.setVisibility(View.INVISIBLE);
            }
            if (fragment.mContentOverlay != null) {
                fragment.mContentOverlay.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String[] doInBackground(final Void... params) {
            // Wraps the static description in a one-element array; no other work happens off the
            // main thread.
            return new String[]{description};
        }

        @Override
        protected void onPostExecute(final String[] titles) {
            super.onPostExecute(titles);
            AuthorFragmentHigherVersion fragment = weakFragment.get();
            // The fragment may have been reclaimed while the task ran.
            if (fragment != null) {
                if (fragment.mContentOverlay != null) {
                    fragment.mContentOverlay.setVisibility(View.GONE);
                }
                fragment.setListViewTitles(titles);
            }
        }
    }

    /**
     * A fixed single row: getView inflates a new row on every call without reusing convertView,
     * and reads the description resource again rather than mListViewTitles.
     */
    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(final int position) {
            return null;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_row_about_author, parent, false);
            TextView txtDescription = (TextView) view.findViewById(R.id.txtDescription);
            TextView txtFB = (TextView) view.findViewById(R.id.txtFB);
            fontUtils.setFont(txtDescription, FontUtils.TAMIL);
            String bamini = TamilUtil.convertToTamil(0, getActivity().getResources().getString(R.string.author_description));
            txtDescription.setText(bamini);
            txtFB.setText("www.author-page.example");
            return view;
        }
    }
}
