/*
 * Gives typed access to a LinearLayout holding two TabLayouts, two ViewPager2s, two
 * ConstraintLayout containers and four texts. inflate builds the layout and looks up each child
 * once, and getRoot returns the LinearLayout. Connecting a TabLayout to a pager is not done here
 * and is left to the code using the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabsBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ConstraintLayout tabContainer;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TabLayout secondaryTabs;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ViewPager2 secondaryPager;

    @NonNull
    public final ConstraintLayout footerContainer;

    @NonNull
    public final TextView footerText;

    public TabsBinding2(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull ViewPager2 pager, @NonNull ConstraintLayout tabContainer, @NonNull TextView subtitleText, @NonNull TabLayout tabs, @NonNull TabLayout secondaryTabs, @NonNull TextView headerText, @NonNull ViewPager2 secondaryPager, @NonNull ConstraintLayout footerContainer, @NonNull TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.pager = pager;
        this.tabContainer = tabContainer;
        this.subtitleText = subtitleText;
        this.tabs = tabs;
        this.secondaryTabs = secondaryTabs;
        this.headerText = headerText;
        this.secondaryPager = secondaryPager;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates layout tabs2 (BureauOffersFragment's offer pagers). */
    @NonNull
    public static TabsBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The addView below attaches the root when asked
        // and needs a non-null parent then.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.tabs2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById infers each type from the constructor parameter, so the ten looked-up
        // arguments must stay in the constructor's order. Same-typed neighbours, such as tabs and
        // secondaryTabs or pager and secondaryPager, would still compile if swapped and would bind
        // the wrong view.
        return new TabsBinding2((LinearLayout) root,
                root.findViewById(com.calralia.paisabazar.R.id.titleText),
                root.findViewById(com.calralia.paisabazar.R.id.pager),
                root.findViewById(com.calralia.paisabazar.R.id.tab_container),
                root.findViewById(com.calralia.paisabazar.R.id.subTitleText),
                root.findViewById(com.calralia.paisabazar.R.id.tabs),
                root.findViewById(com.calralia.paisabazar.R.id.secondary_tabs),
                root.findViewById(com.calralia.paisabazar.R.id.header_text),
                root.findViewById(com.calralia.paisabazar.R.id.secondary_pager),
                root.findViewById(com.calralia.paisabazar.R.id.footer_container),
                root.findViewById(com.calralia.paisabazar.R.id.footer_text));
    }
}
