package com.elvozo.headertoactionbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Lays a header over the top of a list's content and an overlay over both. The list starts with a
 * transparent row as tall as the header, so the header shows until the list scrolls over it, and
 * every scroll of the list is reported to the listener. The header view's layout height must be
 * fixed, since the row takes it.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class HeaderFragment extends Fragment {

    /**
     * The header scrolls away at half the speed of the list.
     */
    public static final int HEADER_BACKGROUND_SCROLL_PARALLAX = 1;

    private int headerBackgroundScrollMode;
    private OnHeaderScrollChangedListener onHeaderScrollChangedListener;
    private View header;
    private View headerSpace;

    public interface OnHeaderScrollChangedListener {
        void onHeaderScrollChanged(float scrollFraction, int headerViewHeight, int scrolledY);
    }

    public abstract View onCreateHeaderView(LayoutInflater inflater, ViewGroup container);

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container);

    public abstract View onCreateContentOverlayView(LayoutInflater inflater, ViewGroup container);

    public void setHeaderBackgroundScrollMode(int scrollMode) {
        headerBackgroundScrollMode = scrollMode;
    }

    public void setOnHeaderScrollChangedListener(OnHeaderScrollChangedListener listener) {
        onHeaderScrollChangedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        header = onCreateHeaderView(inflater, root);
        root.addView(header);
        // Made before the content view, which may already hand its list to setListViewAdapter.
        headerSpace = new View(getActivity());
        headerSpace.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, header.getLayoutParams().height));
        root.addView(onCreateContentView(inflater, root));
        root.addView(onCreateContentOverlayView(inflater, root), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    /**
     * Puts the header's space at the top of the list, then the adapter's rows below it.
     */
    public void setListViewAdapter(ListView listView, ListAdapter adapter) {
        listView.addHeaderView(headerSpace, null, false);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int headerHeight = headerSpace.getHeight();
                if (headerHeight == 0) {
                    // Not laid out yet: nothing has scrolled.
                    return;
                }
                // Once the header's space has left the list, the header has scrolled away whole.
                int scrolledY = firstVisibleItem == 0 ? -headerSpace.getTop() : headerHeight;
                header.setTranslationY(headerBackgroundScrollMode == HEADER_BACKGROUND_SCROLL_PARALLAX
                        ? -scrolledY / 2f : -scrolledY);
                if (onHeaderScrollChangedListener != null) {
                    onHeaderScrollChangedListener.onHeaderScrollChanged(
                            (float) scrolledY / headerHeight, headerHeight, scrolledY);
                }
            }
        });
    }
}
