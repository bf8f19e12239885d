package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds final references to the coordinator's views. toolbar is a nested HomeDetailBinding, not a
 * View.
 */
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

    /**
     * Returns the CoordinatorLayout root, not appBarLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
