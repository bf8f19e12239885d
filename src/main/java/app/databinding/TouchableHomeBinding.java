/*
 * Builds a fixed view holder for the touchable_home layout. inflate creates the tree with no
 * parent, casts the root to TouchableConstraintLayout and looks up each of the seven children by
 * id. The binding never attaches the root; callers add getRoot to their container themselves. No
 * listeners or data are set here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.melveTix.utils.widget.TouchableConstraintLayout;

/**
 * Holds the onboarding tutorial views (R.layout.touchable_home): the pager with its dots, the
 * progress ring around the next button with its arrow, the get-started button and the skip text.
 * The root is a TouchableConstraintLayout.
 */
public final class TouchableHomeBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Private, unlike the child fields, so callers reach it only through getRoot.
     */
    @NonNull
    private final TouchableConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final CircularProgressIndicator circularProgressBar;

    @NonNull
    public final MaterialButton getStarted;

    /**
     * Typed as a plain View, so any widget can serve as next_button.
     */
    @NonNull
    public final View nextButton;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabDots;

    @NonNull
    public final AppCompatTextView skip;

    public TouchableHomeBinding(@NonNull TouchableConstraintLayout rootView, @NonNull AppCompatImageView arrow, @NonNull CircularProgressIndicator circularProgressBar, @NonNull MaterialButton getStarted, @NonNull View nextButton, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabDots, @NonNull AppCompatTextView skip) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.circularProgressBar = circularProgressBar;
        this.getStarted = getStarted;
        this.nextButton = nextButton;
        this.viewPager = viewPager;
        this.tabDots = tabDots;
        this.skip = skip;
    }

    @Override
    @NonNull
    public final TouchableConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TouchableHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no layout params until the
        // root is added to a container.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.touchable_home, null, false);
        // Each child is cast to its field type. An id absent from the layout gives a null field,
        // and a view of another type throws ClassCastException.
        return new TouchableHomeBinding((TouchableConstraintLayout) root,
                (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.arrow),
                (CircularProgressIndicator) root.findViewById(com.calralia.paisabazar.R.id.circular_progress_bar),
                (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.get_started),
                root.findViewById(com.calralia.paisabazar.R.id.next_button),
                (ViewPager2) root.findViewById(com.calralia.paisabazar.R.id.viewpager),
                (TabLayout) root.findViewById(com.calralia.paisabazar.R.id.tab_dots),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.skip));
    }
}
