/*
 * Gives typed access to a summary card under a CardView that getRoot returns: an action button,
 * two images and six texts. Both inflate overloads go through bind, which finds each child by id
 * once, so a tree inflated elsewhere can be wrapped the same way.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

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

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SummaryCardBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only. The next line attaches the root when asked, and
        // then it needs a non-null parent.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.summary_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SummaryCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes no parent and no attach request, so the root gets no layout params from a
        // container and addView is never called with the null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryCardBinding bind(@NonNull View root) {
        // The six AppCompatTextView parameters are matched by position only, so the lookup order
        // here must follow the constructor's. root must be a CardView, or the first cast throws
        // ClassCastException.
        return new SummaryCardBinding((CardView) root, (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.action_button), (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.icon_view), (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.badge_icon), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.titleText), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.value_text), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.caption_text), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.footer_text), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.amountText), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.note_text));
    }
}
