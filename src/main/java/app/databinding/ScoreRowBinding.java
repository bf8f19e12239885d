/*
 * Inflates a score row and keeps its icon, title and subtitle views with the ConstraintLayout root
 * that getRoot returns. inflate is the only factory here and does the lookups itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ScoreRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public ScoreRowBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates R.layout.score_row; attachToParent adds the root to parent. */
    @androidx.annotation.NonNull
    public static ScoreRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attachment is left to the addView below.
        android.view.View root = inflater.inflate(com.calralia.paisabazar.R.layout.score_row, parent, false);
        // When attachToParent is true, parent must be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups follow the constructor's parameter order. A child of the wrong class fails
        // with ClassCastException.
        return new ScoreRowBinding((ConstraintLayout) root, (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.icon_view), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.titleText), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.subTitleText));
    }
}
