package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b0_2;

import java.util.List;

public final class SectionsPagerAdapter extends b0_2 {

    public List<Fragment> fragments;
    public String[] titles;

    @Override 
    public CharSequence e(int i) {
        // Positions past the last title wrap around, so titles can be shorter than the page count.
        // An empty titles array makes the modulo throw ArithmeticException.
        return this.titles[i % this.titles.length].toUpperCase();
    }

    public SectionsPagerAdapter(FragmentManager fragmentManager, List<Fragment> list, String[] strArr) {
        super(fragmentManager);
        this.fragments = list;
        this.titles = strArr;
    }

    @Override
    public int c() {
        List<Fragment> list = this.fragments;
        // A null fragment list counts as zero pages.
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
