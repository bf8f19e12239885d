package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.melveTix.modules.bureau.ui.ChrMultiPlanView;

/**
 * Holds one final reference to each of the 68 views in this layout, so callers reach them without
 * repeated lookups. Nothing here sets text, visibility or listeners; that is left to whoever
 * creates and uses the binding.
 */
public final class TabbedPlayerBinding implements androidx.viewbinding.ViewBinding {
    /**
     * rootLayout is the view that b() returns, so it is the one attached as the screen content.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * consumer is typed as ChrMultiPlanView rather than a plain View, so its own methods are
     * reachable without a cast.
     */
    @NonNull
    public final ChrMultiPlanView consumer;

    @NonNull
    public final MaterialCardView arrowCard;

    @NonNull
    public final CardView cardFrame;

    @NonNull
    public final View loadingDot;

    @NonNull
    public final View errorDot;

    @NonNull
    public final ImageView expandIcon;

    @NonNull
    public final View dotSpacer;

    @NonNull
    public final View decorSpacer;

    @NonNull
    public final View maskRing;

    @NonNull
    public final View accentLine;

    @NonNull
    public final View textAnchor;

    @NonNull
    public final ConstraintLayout placeholderGroup;

    @NonNull
    public final LinearLayoutCompat messageGroup;

    @NonNull
    public final LinearLayoutCompat chipGroup;

    /**
     * tabLayout and viewPager are held side by side but never linked here; any tab-to-page
     * connection must be made by the caller.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only the reference is kept. This class never attaches, pauses or releases a player, so the
     * owner has to release it when the view goes away.
     */
    @NonNull
    public final StyledPlayerView playerView;

    /**
     * formContainer is a ScrollView, which accepts a single direct child.
     */
    @NonNull
    public final ScrollView formContainer;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final TextView sellerText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView fieldText;

    @NonNull
    public final TextView teamText;

    @NonNull
    public final TextView releaseText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView noteTitleText;

    /**
     * statusText, progressText and errorText are AppCompatTextView while their neighbours are
     * plain TextView. Keep each field type in step with the widget type in the layout.
     */
    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView metaText;

    @NonNull
    public final TextView stateTitle;

    @NonNull
    public final TextView successTitle;

    @NonNull
    public final TextView successText;

    @NonNull
    public final TextView retryText;

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final AppCompatTextView progressText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView planText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final View statusBarSpacer;

    @NonNull
    public final View navigationBarSpacer;

    public TabbedPlayerBinding(@NonNull ConstraintLayout rootLayout,
             @NonNull MaterialButton actionButton,
             @NonNull AppCompatImageView arrowIcon,
             @NonNull AppCompatImageView iconView,
             @NonNull FragmentContainerView fragmentContainer,
             @NonNull ChrMultiPlanView consumer,
             @NonNull MaterialCardView arrowCard,
             @NonNull CardView cardFrame,
             @NonNull View loadingDot,
             @NonNull View errorDot,
             @NonNull ImageView expandIcon,
             @NonNull View dotSpacer,
             @NonNull View decorSpacer,
             @NonNull View maskRing,
             @NonNull View accentLine,
             @NonNull View textAnchor,
             @NonNull ConstraintLayout placeholderGroup,
             @NonNull LinearLayoutCompat messageGroup,
             @NonNull LinearLayoutCompat chipGroup,
             @NonNull TabLayout tabLayout,
             @NonNull ProgressBar progressBar,
             @NonNull StyledPlayerView playerView,
             @NonNull ScrollView formContainer,
             @NonNull TextView primaryLabel,
             @NonNull TextView secondaryLabel,
             @NonNull TextView hintText,
             @NonNull TextView noteText,
             @NonNull TextView contentText,
             @NonNull TextView linkText,
             @NonNull TextView sellerText,
             @NonNull TextView bodyText,
             @NonNull TextView fieldText,
             @NonNull TextView teamText,
             @NonNull TextView releaseText,
             @NonNull TextView infoText,
             @NonNull TextView noteTitleText,
             @NonNull AppCompatTextView statusText,
             @NonNull TextView detailText,
             @NonNull TextView descriptionText,
             @NonNull TextView metaText,
             @NonNull TextView stateTitle,
             @NonNull TextView successTitle,
             @NonNull TextView successText,
             @NonNull TextView retryText,
             @NonNull TextView emptyTitle,
             @NonNull TextView emptyText,
             @NonNull TextView titleText,
             @NonNull TextView subtitleText,
             @NonNull TextView captionText,
             @NonNull TextView labelText,
             @NonNull TextView valueText,
             @NonNull TextView headerText,
             @NonNull TextView footerText,
             @NonNull AppCompatTextView progressText,
             @NonNull TextView summaryText,
             @NonNull TextView messageText,
             @NonNull AppCompatTextView errorText,
             @NonNull TextView amountText,
             @NonNull TextView dateText,
             @NonNull TextView priceText,
             @NonNull TextView planText,
             @NonNull TextView tagText,
             @NonNull TextView footnoteText,
             @NonNull View topDivider,
             @NonNull View bottomDivider,
             @NonNull ViewPager2 viewPager,
             @NonNull View statusBarSpacer,
             @NonNull View navigationBarSpacer) {
        // Each parameter goes to its same-named field with no side effects, so assignment order
        // does not matter.
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.arrowIcon = arrowIcon;
        this.iconView = iconView;
        this.fragmentContainer = fragmentContainer;
        this.consumer = consumer;
        this.arrowCard = arrowCard;
        this.cardFrame = cardFrame;
        this.loadingDot = loadingDot;
        this.errorDot = errorDot;
        this.expandIcon = expandIcon;
        this.dotSpacer = dotSpacer;
        this.decorSpacer = decorSpacer;
        this.maskRing = maskRing;
        this.accentLine = accentLine;
        this.textAnchor = textAnchor;
        this.placeholderGroup = placeholderGroup;
        this.messageGroup = messageGroup;
        this.chipGroup = chipGroup;
        this.tabLayout = tabLayout;
        this.progressBar = progressBar;
        this.playerView = playerView;
        this.formContainer = formContainer;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.hintText = hintText;
        this.noteText = noteText;
        this.contentText = contentText;
        this.linkText = linkText;
        this.sellerText = sellerText;
        this.bodyText = bodyText;
        this.fieldText = fieldText;
        this.teamText = teamText;
        this.releaseText = releaseText;
        this.infoText = infoText;
        this.noteTitleText = noteTitleText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.descriptionText = descriptionText;
        this.metaText = metaText;
        this.stateTitle = stateTitle;
        this.successTitle = successTitle;
        this.successText = successText;
        this.retryText = retryText;
        this.emptyTitle = emptyTitle;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.headerText = headerText;
        this.footerText = footerText;
        this.progressText = progressText;
        this.summaryText = summaryText;
        this.messageText = messageText;
        this.errorText = errorText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.planText = planText;
        this.tagText = tagText;
        this.footnoteText = footnoteText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.viewPager = viewPager;
        this.statusBarSpacer = statusBarSpacer;
        this.navigationBarSpacer = navigationBarSpacer;
    }

    /**
     * Returns rootLayout unchanged; every call gives the same instance.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
