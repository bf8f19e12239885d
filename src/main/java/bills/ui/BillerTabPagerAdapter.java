/*
 * Supplies a tab pager with prebuilt fragments and their titles, matched by index. The page count
 * comes from the fragment list, and each position returns the fragment and title stored at that
 * index.
 */
package bills.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import base.BaseFragment;

public final class BillerTabPagerAdapter extends FragmentStatePagerAdapter {
    public String[]                 titles;
    public ArrayList<BaseFragment> fragments;

    public BillerTabPagerAdapter(FragmentManager pFm, String[] pTitles, ArrayList<BaseFragment> pFragments) {
        super(pFm);
        this.titles    = pTitles;
        this.fragments = pFragments;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int pPosition) {
        // titles needs at least as many entries as fragments; otherwise a page past its end throws
        // ArrayIndexOutOfBoundsException.
        return titles[pPosition];
    }

    @Override
    public final Fragment getItem(int pPosition) {
        return fragments.get(pPosition);
    }
}
