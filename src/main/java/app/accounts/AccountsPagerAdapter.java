/*
 * Feeds a ViewPager from a prepared list of fragments. The page count is the list size and each
 * page is the stored fragment at that index, so the caller creates every page up front.
 */
package app.accounts;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class AccountsPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Fragment> fragments;
    
    public AccountsPagerAdapter(final FragmentManager fragmentManager, final ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }
    
    @Override
    public final int getCount() {
        return this.fragments.size();
    }
    
    @Override
    public final Object instantiateItem(final ViewGroup viewGroup, final int n) {
        return super.instantiateItem(viewGroup, n);
    }
    
    @Override
    public final Fragment getItem(final int n) {
        // Returns the stored instance rather than a new one; an index outside the list throws.
        return this.fragments.get(n);
    }
}
