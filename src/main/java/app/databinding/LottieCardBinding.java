/*
 * Keeps twenty-four typed references to a card whose top view is a LinearLayout, covering an
 * animation view, buttons, texts, dividers and an included section. There is no inflate or bind
 * here. Whoever constructs it must first find each view and build the nested binding, then pass
 * them in the constructor's order. Every field is final, so no reference can be reassigned after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds final references to the card's views, including a nested RalviVikBinding for the
 * included section. No view state is set here.
 */
public final class LottieCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LottieAnimationView animationView;
    /**
     * A ConstraintLayout Group holds no views itself; changing its visibility applies to the views
     * it references inside their ConstraintLayout.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * This is a whole binding object, not a view. The included subtree's top view is reached
     * through its getRoot.
     */
    @NonNull
    public final RalviVikBinding includedFooter;

    @NonNull
    public final LinearLayoutCompat chipContainer;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * The twenty-four arguments follow the field declaration order. Many share a type
     * (MaterialButton, TextView, AppCompatTextView), so swapping two neighbours of the same type
     * compiles and binds the wrong view.
     */
    public LottieCardBinding(@NonNull LinearLayout rootLayout,
                             @NonNull LottieAnimationView animationView,
                             @NonNull Group group,
                             @NonNull AppCompatImageView iconView,
                             @NonNull MaterialButton primaryButton,
                             @NonNull MaterialButton secondaryButton,
                             @NonNull ConstraintLayout topLayout,
                             @NonNull ConstraintLayout bottomLayout,
                             @NonNull TextView titleText,
                             @NonNull AppCompatImageView arrowIcon,
                             @NonNull TextView subtitleText,
                             @NonNull MaterialCardView cardView,
                             @NonNull AppCompatImageView closeIcon,
                             @NonNull MaterialButton actionButton,
                             @NonNull RalviVikBinding includedFooter,
                             @NonNull LinearLayoutCompat chipContainer,
                             @NonNull AppCompatTextView labelText,
                             @NonNull AppCompatTextView valueText,
                             @NonNull TextView captionText,
                             @NonNull TextView footnoteText,
                             @NonNull AppCompatTextView hintText,
                             @NonNull TextView noteText,
                             @NonNull View topDivider,
                             @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.group = group;
        this.iconView = iconView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.closeIcon = closeIcon;
        this.actionButton = actionButton;
        this.includedFooter = includedFooter;
        this.chipContainer = chipContainer;
        this.labelText = labelText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footnoteText = footnoteText;
        this.hintText = hintText;
        this.noteText = noteText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout root, not cardView; code that needs the card itself must use
        // cardView.
        return rootLayout;
    }
}
