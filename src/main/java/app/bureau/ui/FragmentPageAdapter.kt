/*
 * Serves a fixed list of screen fragments to a view pager, each page taking the pageWidth share of
 * the width. Pages are rebuilt on every data change, and saved state never brings old fragment
 * state back.
 */
package app.bureau.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.fragments.BaseScreenFragment

@Suppress("OVERRIDE_DEPRECATION")
class FragmentPageAdapter(
    fm: FragmentManager,
    var fragments: ArrayList<BaseScreenFragment>,
    var pageWidth: Float
) :
    FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Every page counts as gone on notifyDataSetChanged, so the pager recreates all of them
        // from fragments.
        return POSITION_NONE
    }

    override fun getPageWidth(position: Int): Float {
        return pageWidth
    }

    /**
     * Left empty, so a restored bundle is ignored.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
    }

    override fun saveState(): Parcelable? {
        val b = super.saveState() as Bundle?
        b?.putParcelableArray("states", null) // Never maintain any states from the base class, just null it out
        return b
    }
}
