/*
 * Holds a ConstraintLayout row with a title, a divider and left, center and right texts, all
 * passed in by the caller since there is no inflate or bind here. getRoot returns the
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView centerText;

    @NonNull
    public final AppCompatTextView rightText;

    /**
     * The four AppCompatTextView parameters are positional, so leftText, centerText and rightText
     * depend on the caller passing them in that order.
     */
    public TitleRowBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText, @NonNull View divider, @NonNull AppCompatTextView leftText, @NonNull AppCompatTextView centerText, @NonNull AppCompatTextView rightText) {
        this.root = root;
        this.titleText = titleText;
        this.divider = divider;
        this.leftText = leftText;
        this.centerText = centerText;
        this.rightText = rightText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
