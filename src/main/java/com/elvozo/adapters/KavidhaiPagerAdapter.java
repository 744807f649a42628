/*
 * Feeds a ViewPager one KavidhaiPagerFragment per entry of the list it is given, in the list's
 * order.
 */
package com.elvozo.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elvozo.fragments.KavidhaiPagerFragment;
import com.elvozo.utils.Kavidhai;

import java.util.ArrayList;

/**
 * One KavidhaiPagerFragment page for each entry.
 */
public class KavidhaiPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Kavidhai> kavidhaigal;

    public KavidhaiPagerAdapter(FragmentManager fragmentManager, ArrayList<Kavidhai> kavidhaigal) {
        super(fragmentManager);
        this.kavidhaigal = kavidhaigal;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made for each position asked for; the state adapter drops pages far
        // from the current one and saves their state.
        return KavidhaiPagerFragment.getInstance(kavidhaigal.get(position));
    }

    @Override
    public int getCount() {
        // An empty list gives no pages.
        return kavidhaigal.size();
    }
}
