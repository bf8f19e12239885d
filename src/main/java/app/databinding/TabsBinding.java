/*
 * Holds a ConstraintLayout root with an image, a TabLayout and a ViewPager2. inflate creates the
 * tree, attaches it only when asked and parent is non-null, and finds the three children by id.
 * Linking the tabs to the pager is left to callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public TabsBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView imageView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates R.layout.tabs; attachToParent adds the root to parent. */
    @androidx.annotation.NonNull
    public static TabsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // parent is passed only to set the root's layout params; whether to attach is decided
        // below.
        android.view.View root = inflater.inflate(com.calralia.paisabazar.R.layout.tabs, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The pager is looked up under the id viewpager. Any lookup that finds nothing leaves its
        // field null, and a view of another type throws ClassCastException.
        return new TabsBinding((ConstraintLayout) root, (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.image_view), (TabLayout) root.findViewById(com.calralia.paisabazar.R.id.tabLayout), (ViewPager2) root.findViewById(com.calralia.paisabazar.R.id.viewpager));
    }
}
