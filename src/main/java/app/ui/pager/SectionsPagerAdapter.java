/*
 * Supplies a fixed list of fragments to a ViewPager, with one upper-cased title per page.
 */
package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class SectionsPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public String[] titles;

    @Override 
    public CharSequence getPageTitle(int i) {
        // Titles wrap around with modulo, so with three titles page 4 shows titles[1]. An empty
        // titles array throws ArithmeticException.
        return this.titles[i % this.titles.length].toUpperCase();
    }

    public SectionsPagerAdapter(FragmentManager fragmentManager, List<Fragment> list, String[] strArr) {
        super(fragmentManager);
        this.fragments = list;
        this.titles = strArr;
    }

    @Override
    public int getCount() {
        List<Fragment> list = this.fragments;
        // A null list reports zero pages, so the pager never asks getItem for one.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }
}
