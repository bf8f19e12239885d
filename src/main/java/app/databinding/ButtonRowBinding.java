package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds final references to a row with two MaterialButtons, an icon and two texts. The buttons
 * share a type, as do the texts, so constructor argument order decides which field gets which
 * view.
 */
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

    /**
     * Returns the ConstraintLayout root.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
