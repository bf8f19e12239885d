/*
 * Holds direct references to the six views of a button row so callers skip repeated lookups.
 * inflate builds the view tree from the layout, optionally attaches it, then finds each child by
 * id once. bind does the same lookups on a tree that already exists. Both paths end in the
 * constructor, which only stores what it is given; getRoot hands back the outer ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public ButtonRowBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates R.layout.button_row; attachToParent adds the root to parent. */
    @androidx.annotation.NonNull
    public static ButtonRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params to the new
        // root, and the addView below stays the only place the row is attached.
        android.view.View root = inflater.inflate(com.calralia.paisabazar.R.layout.button_row, parent, false);
        // When attachToParent is true but parent is null, the row is returned unattached rather
        // than failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Each child is found by id and cast to its widget type. A child of another class fails
        // here with ClassCastException.
        return new ButtonRowBinding((ConstraintLayout) root, (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.primary_button), (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.secondary_button), (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.icon_view), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.titleText), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.subTitleText));
    }

    /** Binds the views of an inflated R.layout.button_row. */
    @androidx.annotation.NonNull
    public static ButtonRowBinding bind(@androidx.annotation.NonNull android.view.View root) {
        // Does the same lookups as inflate for a root built elsewhere. root must be the
        // ConstraintLayout, or the first cast throws ClassCastException.
        return new ButtonRowBinding((ConstraintLayout) root, (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.primary_button), (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.secondary_button), (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.icon_view), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.titleText), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.subTitleText));
    }
}
