/*
 * Feeds a ViewPager from parallel lists of fragments and page titles, both indexed by page
 * position.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import base.BaseFragment;

import java.util.ArrayList;

public final class TitledFragmentPagerAdapter extends FragmentStatePagerAdapter
{

    public ArrayList<BaseFragment> fragments;

    public String[] titles;

    public TitledFragmentPagerAdapter(final FragmentManager fragmentManager, final ArrayList<BaseFragment> fragments, final String[] titles)
    {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount()
    {
        return this.fragments.size();
    }

    @Override
    public int getItemPosition(final Object o)
    {
        // Because POSITION_NONE is returned for every object, notifyDataSetChanged drops and
        // rebuilds every page instead of keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(final int n)
    {
        // Titles must have an entry for every fragment; a shorter array throws
        // ArrayIndexOutOfBoundsException when a later page's title is requested.
        return this.titles[n];
    }

    @Override
    public Fragment getItem(final int n)
    {
        return this.fragments.get(n);
    }
}
