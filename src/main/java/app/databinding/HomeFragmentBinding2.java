/*
 * View-binding holder for a scrolling home screen: a NestedScrollView root that contains two
 * ViewPager2 and TabLayout pairs, a RecyclerView, header texts, icons, divider views and a
 * constraint Group. inflate creates the hierarchy unattached, optionally adds it to the parent,
 * and delegates to bind. bind resolves every child by id once and passes it to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calralia.paisabazar.R;

public final class HomeFragmentBinding2 implements ViewBinding{
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * divider and separator are plain View fields, so a view of any type with those ids binds.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View separator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 secondViewPager;

    @NonNull
    public final TabLayout secondTabLayout;

    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * A constraint Group, which changes the visibility of the views it references together.
     */
    @NonNull
    public final Group group;

    /**
     * The parameter order differs from the field order and must match the argument order in bind.
     */
    public HomeFragmentBinding2(
            @NonNull NestedScrollView rootView,
            @NonNull Group group,
            @NonNull AppCompatImageView iconView,
            @NonNull LinearLayout container,
            @NonNull TabLayout tabLayout,
            @NonNull TabLayout secondTabLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatImageView closeIcon,
            @NonNull AppCompatTextView titleText,
            @NonNull TextView subtitleView,
            @NonNull TextView detailView,
            @NonNull View divider,
            @NonNull View separator,
            @NonNull ViewPager2 viewPager,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ViewPager2 secondViewPager
    )
    {
        this.scrollView = rootView;
        this.group = group;
        this.iconView = iconView;
        this.container = container;
        this.tabLayout = tabLayout;
        this.secondTabLayout = secondTabLayout;
        this.recyclerView = recyclerView;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.divider = divider;
        this.separator = separator;
        this.viewPager = viewPager;
        this.contentLayout = contentLayout;
        this.secondViewPager = secondViewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scrollView;
    }

    @NonNull
    public static HomeFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_fragment2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding2 bind(@NonNull View root) {
        // findViewById is generic, so each result takes the type of the constructor parameter in
        // its position. Swapping two ids of the same type, such as the two tab layouts, compiles
        // and silently swaps the views, while a type mismatch throws ClassCastException. There is
        // no null check, so every id must exist, and the root must be a NestedScrollView or the
        // cast throws.
        return new HomeFragmentBinding2((NestedScrollView) root, root.findViewById(R.id.group),
                root.findViewById(R.id.icon_view), root.findViewById(R.id.container),
                root.findViewById(R.id.tabLayout), root.findViewById(R.id.second_tab_layout),
                root.findViewById(R.id.recyclerView), root.findViewById(R.id.close_icon),
                root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleView),
                root.findViewById(R.id.detail_view), root.findViewById(R.id.divider),
                root.findViewById(R.id.separator), root.findViewById(R.id.viewpager),
                root.findViewById(R.id.contentLayout), root.findViewById(R.id.second_view_pager));
    }
}
