/*
 * Supplies a view pager with prebuilt fragments and their tab titles, both passed in at
 * construction. The page count comes from the fragment list, so the titles array must have an
 * entry for every fragment index. getItem hands back the stored instance rather than creating a
 * new one.
 */
package app.accounts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import base.BaseFragment;

public final class TransactionPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<BaseFragment> fragments;
    public String[] titles;

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return this.titles[i];
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }

    public TransactionPagerAdapter(FragmentManager fragmentManager, String[] titles, ArrayList<BaseFragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }
}
