package app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.e0_2;

import java.util.ArrayList;

import fragments.BaseFragment;

/**
 * Titles are read at the same index as fragments, so the two lists must line up and titles needs
 * an entry for every fragment position.
 */
public final class TabPagerAdapter extends e0_2 {

    public ArrayList<String> titles;
    public ArrayList<BaseFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> titles,ArrayList<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment m(int position) {
        return fragments.get(position);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }

    @Override
    public int d(Object object) {
        // Returns -1 for any object passed.
        return -1;
    }
}
