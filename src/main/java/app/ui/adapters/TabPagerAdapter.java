/*
 * Supplies a pager with fragments and tab titles from two parallel lists, where index i in titles
 * labels the fragment at index i.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import base.BaseFragment;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<String> titles;
    public ArrayList<BaseFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> titles,ArrayList<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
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
        // Assumes titles has at least as many entries as fragments, because getCount reads only
        // the fragment list.
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // -1 is PagerAdapter.POSITION_UNCHANGED, so after notifyDataSetChanged the pager keeps
        // each existing page where it is.
        return -1;
    }
}
