/*
 * Feeds a fixed list of fragments to a state-saving view pager: the page count and each page come
 * straight from the list handed in.
 */
package com.kc.openset.vc.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ODFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public ODFragmentPagerAdapter(List<Fragment> fragments, @NonNull FragmentManager fm) {
        super(fm);
        // Keeps the caller's list object itself, so later changes to that list show up in getCount
        // and getItem.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
