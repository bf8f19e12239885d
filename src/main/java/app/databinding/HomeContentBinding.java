/*
 * View-binding holder for a screen with an icon, a tab strip and a ViewPager2, rooted in a
 * ConstraintLayout. inflate builds the hierarchy and looks up each child by id once, so callers
 * use the fields instead of repeating lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class HomeContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabLayout;

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The parameter order is icon, tabs, pager, which differs from the field order; inflate must
     * pass the views in this order.
     */
    public HomeContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconView,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 pager
    )
    {
        this.rootView = rootView;
        this.iconView = iconView;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    /** Inflates layout home_content (HowAdvisoryWorksFragment). */
    @NonNull
    public static HomeContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards makes inflate return
        // the layout's own root, which the ConstraintLayout cast needs; with true it would return
        // the parent.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.home_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The views are looked up by id with no null check, so the layout must contain all three
        // ids.
        return new HomeContentBinding((ConstraintLayout) root,
                root.findViewById(com.calralia.paisabazar.R.id.icon_view),
                root.findViewById(com.calralia.paisabazar.R.id.tabLayout),
                root.findViewById(com.calralia.paisabazar.R.id.pager));
    }
}
