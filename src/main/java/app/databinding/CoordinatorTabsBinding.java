/*
 * Wraps the views of a CoordinatorLayout screen with an app bar, a tab strip and a nested
 * HomeDetailBinding. inflate creates the layout and delegates to bind. bind finds each child by id
 * and builds the nested binding from the included view, so it also works on a view inflated
 * elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;

public final class CoordinatorTabsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout appBarLayout;

    @NonNull
    public final HomeDetailBinding toolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View view;

    public CoordinatorTabsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout appBarLayout,
            @NonNull HomeDetailBinding toolbar,
            @NonNull TabLayout tabLayout,
            @NonNull View view) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.view = view;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates R.layout.coordinator_tabs; attachToParent adds the root to parent. */
    @NonNull
    public static CoordinatorTabsBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.coordinator_tabs, parent, false);
        // A null parent is tolerated even when attachToParent is true; the root is then returned
        // unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated R.layout.coordinator_tabs; toolbar is the included tab strip. */
    @NonNull
    public static CoordinatorTabsBinding bind(@NonNull View root) {
        // The toolbar field comes from HomeDetailBinding.bind on the included view, so it is a
        // separate binding object over that subtree. The last child is kept as a plain View.
        return new CoordinatorTabsBinding((CoordinatorLayout) root,
                (LinearLayout) root.findViewById(com.calralia.paisabazar.R.id.app_bar_layout),
                HomeDetailBinding.bind(root.findViewById(com.calralia.paisabazar.R.id.custom_bureau_tab)),
                (TabLayout) root.findViewById(com.calralia.paisabazar.R.id.tabLayout),
                root.findViewById(com.calralia.paisabazar.R.id.view));
    }
}
