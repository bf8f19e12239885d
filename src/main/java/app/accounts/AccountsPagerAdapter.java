package app.accounts;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.e0_2;

import java.util.ArrayList;

public final class AccountsPagerAdapter extends e0_2 {
    public ArrayList<Fragment> fragments;
    
    public AccountsPagerAdapter(final FragmentManager fragmentManager, final ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }
    
    /**
     * The page count is always the list size, and page n is fragments.get(n). g only delegates to
     * the parent.
     */
    @Override
    public final int c() {
        return this.fragments.size();
    }
    
    @Override
    public final Object g(final ViewGroup viewGroup, final int n) {
        return super.g(viewGroup, n);
    }
    
    @Override
    public final Fragment m(final int n) {
        return this.fragments.get(n);
    }
}
