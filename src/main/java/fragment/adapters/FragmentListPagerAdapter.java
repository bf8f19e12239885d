/*
 * Feeds a state-saving view pager from an in-memory list of fragments: the page count is the list
 * size, and each page index returns the fragment at that position, so pages follow insertion
 * order.
 */
package fragment.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import base.BaseFragment;

public final class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
  public ArrayList<Fragment> fragments;

  public FragmentListPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
    fragments = new ArrayList<>();
  }

  @Override
  public Fragment getItem(int pos) {
    return fragments.get(pos);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  /**
   * Appending and then notifying makes the pager read getCount again; code that edits the public
   * list directly has to notify on its own.
   */
  public void addFragment(BaseFragment fragment){
    fragments.add(fragment);
    notifyDataSetChanged();
  }
}
