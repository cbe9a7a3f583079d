/*
 * Takes its pages from the static fragments list, which this class never fills, and its titles by
 * position from a fixed array of four string ids.
 */
package com.music.app;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alnora.alnora.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page a search tab, in the order of fragments; the page titles come from the resources.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Static, so every adapter instance shows the same list, and its size sets the page count.
     */
    public static final List<Fragment> fragments = new ArrayList<>();

    private static final int[] TAB_TITLES = {R.string.tab_jamendo, R.string.tab_archive, R.string.tab_kugou, R.string.tab_4shared};

    private final Context context;

    public TabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past 3 has no title and throws, so the list must hold at most four fragments.
        return context.getResources().getString(TAB_TITLES[position]);
    }
}
