/*
 * Holds fourteen references for a ConstraintLayout screen that combines a header, a tab strip, a
 * list, a pager and three texts. inflate creates the layout and attaches it to parent on request.
 * It builds the nested TextItemBinding for the header from two ids, then looks up every other
 * child by id for the constructor. Only references are stored; nothing here sets listeners,
 * adapters or text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class HomeTabsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final LinearLayoutCompat toolbarContainer;
    /**
     * This is a nested binding, not a view; its own fields reach into the header subtree.
     */
    @NonNull
    public final TextItemBinding header;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayoutCompat leftContainer;
    @NonNull
    public final LinearLayoutCompat rightContainer;
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final View dividerView;

    public HomeTabsBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull MaterialButton actionButton,
                           @NonNull LinearLayoutCompat toolbarContainer,
                           @NonNull TextItemBinding header,
                           @NonNull ConstraintLayout contentLayout,
                           @NonNull LinearLayoutCompat leftContainer,
                           @NonNull LinearLayoutCompat rightContainer,
                           @NonNull TabLayout tabLayout,
                           @NonNull RecyclerView recyclerView,
                           @NonNull AppCompatTextView firstText,
                           @NonNull AppCompatTextView secondText,
                           @NonNull AppCompatTextView thirdText,
                           @NonNull ViewPager2 pager,
                           @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.toolbarContainer = toolbarContainer;
        this.header = header;
        this.contentLayout = contentLayout;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.pager = pager;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates layout home_tabs (CreditRectificationFragment). */
    @NonNull
    public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while attaching stays manual, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.home_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The header binding is built from the header_item view and a text child, both looked up
        // from the whole root rather than from inside header_item. If the id text appears more
        // than once, findViewById returns whichever match it reaches first.
        TextItemBinding header = new TextItemBinding(
                root.findViewById(com.calralia.paisabazar.R.id.header_item),
                root.findViewById(com.calralia.paisabazar.R.id.text));
        // The arguments must follow the constructor's parameter order exactly. Each lookup is
        // unchecked and cast to its parameter type at the call.
        return new HomeTabsBinding((ConstraintLayout) root,
                root.findViewById(com.calralia.paisabazar.R.id.action_button),
                root.findViewById(com.calralia.paisabazar.R.id.toolbar_container),
                header,
                root.findViewById(com.calralia.paisabazar.R.id.contentLayout),
                root.findViewById(com.calralia.paisabazar.R.id.left_container),
                root.findViewById(com.calralia.paisabazar.R.id.right_container),
                root.findViewById(com.calralia.paisabazar.R.id.tabLayout),
                root.findViewById(com.calralia.paisabazar.R.id.recyclerView),
                root.findViewById(com.calralia.paisabazar.R.id.first_text),
                root.findViewById(com.calralia.paisabazar.R.id.second_text),
                root.findViewById(com.calralia.paisabazar.R.id.third_text),
                root.findViewById(com.calralia.paisabazar.R.id.pager),
                root.findViewById(com.calralia.paisabazar.R.id.divider_view));
    }
}
