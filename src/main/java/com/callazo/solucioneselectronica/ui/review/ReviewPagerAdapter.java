/*
 * Holds the review screen's tab fragments and titles in two parallel lists filled by addFragment;
 * the pager reads page count, pages and titles back from them by position.
 */
package com.callazo.solucioneselectronica.ui.review;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Tabs of the review screen: one fragment per tab, titled in the order they are added.
 */
public class ReviewPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public ReviewPagerAdapter(FragmentManager fm) {
        // With this behaviour only the visible tab's fragment is moved to RESUMED; the others stop
        // at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Fragment and title are appended together, so both lists stay the same length and index i
     * gives the fragment and title of tab i.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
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
        return titles.get(position);
    }
}
