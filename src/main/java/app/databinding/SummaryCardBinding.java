package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds final references to a summary card: one button, two image views and six text views. The
 * images share a type and the texts share a type, so constructor argument order alone decides
 * which field receives which view.
 */
public final class SummaryCardBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView amountText;

    @NonNull
    public final AppCompatTextView noteText;

    public SummaryCardBinding(@NonNull CardView root, @NonNull MaterialButton actionButton, @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView amountText, @NonNull AppCompatTextView noteText) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.badgeIcon = badgeIcon;
        this.titleText = titleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.amountText = amountText;
        this.noteText = noteText;
    }

    /**
     * Returns the CardView root.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
