/*
 * Feeds a ViewPager from a fixed list of dashboard fragments: the page count is the list size, and
 * each page is the fragment already stored at that index.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.dashboard.DashboardFragment;

import java.util.ArrayList;

public final class FragmentListPagerAdapter extends FragmentStatePagerAdapter
{

    public ArrayList<DashboardFragment> fragments;

    public FragmentListPagerAdapter(final FragmentManager fragmentManager, final ArrayList<DashboardFragment> fragments)
    {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount()
    {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(final int n)
    {
        // Returns the stored instance instead of creating one, so any page the state adapter
        // recreates reuses the same fragment object.
        return this.fragments.get(n);
    }
}
