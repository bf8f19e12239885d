/*
 * Bundles twenty-four typed references to a ConstraintLayout screen with scrolling content, cards,
 * a tab strip with a pager, a player view and a loading bar. inflate builds the layout and calls
 * bind. bind looks up all twenty-three children by id and passes them, in a fixed order, to a
 * constructor that just stores them. bind can also wrap a view tree inflated some other way, as
 * long as its top view is a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.melveTix.modules.bureau.ui.ChrMultiPlanView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the credit health landing screen (layout tabbed_player) that EvreRoLandingDescriptionFragment
 * and its scroll listener use. Nothing here sets text, visibility or listeners, and the player
 * view only holds its reference: the owner attaches and releases the player.
 */
public final class TabbedPlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A NestedScrollView takes a single direct child, so views added at runtime belong in a
     * container below it, not in scrollContainer itself.
     */
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final MaterialCardView mainCard;
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View topSpacer;
    @NonNull
    public final ChrMultiPlanView multiPlanView;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final LinearLayout chipContainer;
    @NonNull
    public final LinearLayout tagContainer;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final MaterialButton primaryButton;
    /**
     * A FragmentContainerView only hosts a fragment placed into it; this field gives the view, not
     * the fragment.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final MaterialCardView summaryCard;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * ViewPager2 shows no pages until it has an adapter, and nothing here links tabLayout to
     * pager.
     */
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final StyledPlayerView playerView;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final View bottomSpacer;

    /**
     * The parameter order matches bind's lookups one for one. Several neighbours share a type
     * (TextView, ImageView, LinearLayout), so a swap compiles and binds the wrong view.
     */
    public TabbedPlayerBinding(@NonNull ConstraintLayout rootLayout, @NonNull NestedScrollView scrollContainer, @NonNull MaterialCardView mainCard, @NonNull ImageView bannerImage, @NonNull TextView dateText, @NonNull ImageView rightIcon, @NonNull ImageView leftIcon, @NonNull TextView statusText, @NonNull LinearLayout contentLayout, @NonNull View topSpacer, @NonNull ChrMultiPlanView multiPlanView, @NonNull TextView tagText, @NonNull LinearLayout chipContainer, @NonNull LinearLayout tagContainer, @NonNull TextView badgeText, @NonNull TextView countdownText, @NonNull MaterialButton primaryButton, @NonNull FragmentContainerView fragmentContainer, @NonNull MaterialCardView summaryCard, @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager, @NonNull StyledPlayerView playerView, @NonNull ProgressBar loadingBar, @NonNull View bottomSpacer) {
        this.rootLayout = rootLayout;
        this.scrollContainer = scrollContainer;
        this.mainCard = mainCard;
        this.bannerImage = bannerImage;
        this.dateText = dateText;
        this.rightIcon = rightIcon;
        this.leftIcon = leftIcon;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.topSpacer = topSpacer;
        this.multiPlanView = multiPlanView;
        this.tagText = tagText;
        this.chipContainer = chipContainer;
        this.tagContainer = tagContainer;
        this.badgeText = badgeText;
        this.countdownText = countdownText;
        this.primaryButton = primaryButton;
        this.fragmentContainer = fragmentContainer;
        this.summaryCard = summaryCard;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.playerView = playerView;
        this.loadingBar = loadingBar;
        this.bottomSpacer = bottomSpacer;
    }

    @NonNull
    public static TabbedPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. With attachToParent true the root is added by hand,
        // which requires a non-null parent.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.tabbed_player, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TabbedPlayerBinding bind(@NonNull View root) {
        // Each lookup result is cast to its parameter type at the call, and an absent id gives a
        // null field. primaryButton comes from the id cta, the only lookup whose id differs from
        // its field's name.
        return new TabbedPlayerBinding((ConstraintLayout) root,
                root.findViewById(com.calralia.paisabazar.R.id.scroll_container),
                root.findViewById(com.calralia.paisabazar.R.id.main_card),
                root.findViewById(com.calralia.paisabazar.R.id.banner_image),
                root.findViewById(com.calralia.paisabazar.R.id.date_text),
                root.findViewById(com.calralia.paisabazar.R.id.right_icon),
                root.findViewById(com.calralia.paisabazar.R.id.left_icon),
                root.findViewById(com.calralia.paisabazar.R.id.status_text),
                root.findViewById(com.calralia.paisabazar.R.id.content_layout),
                root.findViewById(com.calralia.paisabazar.R.id.top_spacer),
                root.findViewById(com.calralia.paisabazar.R.id.multi_plan_view),
                root.findViewById(com.calralia.paisabazar.R.id.tag_text),
                root.findViewById(com.calralia.paisabazar.R.id.chip_container),
                root.findViewById(com.calralia.paisabazar.R.id.tag_container),
                root.findViewById(com.calralia.paisabazar.R.id.badge_text),
                root.findViewById(com.calralia.paisabazar.R.id.countdown_text),
                root.findViewById(com.calralia.paisabazar.R.id.cta),
                root.findViewById(com.calralia.paisabazar.R.id.fragment_container),
                root.findViewById(com.calralia.paisabazar.R.id.summary_card),
                root.findViewById(com.calralia.paisabazar.R.id.tab_layout),
                root.findViewById(com.calralia.paisabazar.R.id.pager),
                root.findViewById(com.calralia.paisabazar.R.id.player_view),
                root.findViewById(com.calralia.paisabazar.R.id.loading_bar),
                root.findViewById(com.calralia.paisabazar.R.id.bottom_spacer));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootLayout, the same view that was passed to bind.
        return rootLayout;
    }
}
