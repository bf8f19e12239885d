/*
 * View binding for a tabbed pager layout: a LinearLayout root with a top divider, a TabLayout, a
 * ViewPager2, three more dividers and a progress view. Having no bind method, inflate looks up
 * each child itself and passes it straight to the constructor, after optionally adding the root to
 * parent. getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final View cardListProgress;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final View topDivider;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Fields are assigned in a different order from the parameters, but each parameter lands in
     * its matching field.
     */
    public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull View topDivider, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View cardListProgress) {
        this.cardListProgress = cardListProgress;
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }

    /** Inflates R.layout.tab_pager; attachToParent adds the root to parent. */
    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps parent's layout params without attaching; attachToParent true
        // needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById is generic, so each result takes the type of the constructor parameter it
        // fills: TabLayout and ViewPager2 for the second and third, plain View for the rest; the
        // lookups run on the inflated root.
        return new TabPagerBinding((LinearLayout) root, root.findViewById(com.calralia.paisabazar.R.id.top_divider),
                root.findViewById(com.calralia.paisabazar.R.id.tabLayout), root.findViewById(com.calralia.paisabazar.R.id.viewPager),
                root.findViewById(com.calralia.paisabazar.R.id.divider_one), root.findViewById(com.calralia.paisabazar.R.id.divider_two),
                root.findViewById(com.calralia.paisabazar.R.id.divider_three), root.findViewById(com.calralia.paisabazar.R.id.card_list_progress));
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
