/*
 * Serves a list of fragments to a pager by index, so the page count and positions follow that
 * list.
 */
package app.adapters2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public final class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public final int getItemPosition(Object obj) {
        // A fragment no longer in the list gets -2, POSITION_NONE, so the pager drops its page;
        // the others report their current index.
        int indexOf = this.fragments.indexOf(obj);
        if (indexOf == -1) {
            return -2;
        }
        return indexOf;
    }

    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        this.fragments = list;
    }
}
