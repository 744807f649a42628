/*
 * Displays one poem as a pager page. The poem arrives as a serialized argument set by
 * `getInstance`, so it survives the fragment being recreated. `onCreate` reads it back before
 * `onCreateView` converts the text with `TamilUtil`, parses it as HTML and shows it in the Tamil
 * typeface.
 */
package com.elvozo.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvozo.R;
import com.elvozo.utils.Constants;
import com.elvozo.utils.FontUtils;
import com.elvozo.utils.Kavidhai;
import com.elvozo.utils.TamilUtil;

public class KavidhaiPagerFragment extends Fragment {

    private FontUtils fontUtils;
    private Kavidhai kavidhai;
    private TextView txtKavidhai;
    private int[] loaderColors = {R.color.theme_green_100, R.color.theme_green_200, R.color.theme_green_300};

    public static KavidhaiPagerFragment getInstance(Kavidhai kavidhai) {

        Bundle bundle = new Bundle();
        // The poem goes into the arguments bundle rather than a field, so the system can restore
        // it whenever it recreates this fragment.
        bundle.putSerializable(Constants.BUNDLE_KAVIDHAI, kavidhai);

        KavidhaiPagerFragment kavidhaiPagerFragment = new KavidhaiPagerFragment();
        kavidhaiPagerFragment.setArguments(bundle);

        return kavidhaiPagerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fontUtils = FontUtils.getInstance(getActivity());
        // Must run before `onCreateView`, which reads `kavidhai` and `fontUtils` without checking
        // them for null.
        kavidhai = (Kavidhai) getArguments().getSerializable(Constants.BUNDLE_KAVIDHAI);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager_kavidhai, container, false);

        txtKavidhai = (TextView) view.findViewById(R.id.txtKavidhai);
        // The Tamil typeface is applied before the converted text is set.
        fontUtils.setFont(txtKavidhai, FontUtils.TAMIL);


        String bamini = TamilUtil.convertToTamil(0, kavidhai.getKavidhaiTamil());
        txtKavidhai.setText(Html.fromHtml(bamini));

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            kavidhai.getPotraitImageUrl();
        } else {
            kavidhai.getLandscapeImageUrl();
        }


        return view;
    }


}
