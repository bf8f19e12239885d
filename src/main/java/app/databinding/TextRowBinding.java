/*
 * Inflates a text row and keeps its title, icon and subtitle views under the ConstraintLayout that
 * getRoot returns. inflate does the lookups itself, with no separate bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView subtitleText;

    public TextRowBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates layout text_row (its root is the ConstraintLayout). */
    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached, so parent only lends layout params to the new root.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.text_row, parent, false);
        // Attaching needs a non-null parent. With attachToParent false, the parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // The title is looked up before the icon to match the constructor, which lists titleText,
        // then iconView, then subtitleText.
        return new TextRowBinding((ConstraintLayout) root,
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.titleText),
                (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.icon_view),
                (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.subTitleText));
    }
}
