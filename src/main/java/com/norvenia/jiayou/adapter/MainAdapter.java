/*
 * Builds the fragment for each of four fixed pager positions, creating a new instance through each
 * fragment's newInstance.
 */
package com.norvenia.jiayou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvenia.jiayou.view.fragment.FindFragment;
import com.norvenia.jiayou.view.fragment.MainFragment;
import com.norvenia.jiayou.view.fragment.MineFragment;
import com.norvenia.jiayou.view.fragment.SafeFragment;

/**
 * The four tabs of MainActivity: home, discover, welfare, mine.
 */
public class MainAdapter extends FragmentPagerAdapter {

    public MainAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0, and any position outside 1 to 3, falls through to the home fragment.
        switch (position) {
            case 1:
                return FindFragment.newInstance();
            case 2:
                return SafeFragment.newInstance();
            case 3:
                return MineFragment.newInstance();
            default:
                return MainFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // Must match the switch above: 3 is the last position that getItem handles by its own
        // case.
        return 4;
    }
}
