/*
 * Inflates a card row and keeps its icon and title views next to the card that contains them.
 * inflate is the only factory here, and getRoot returns the card.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardRowBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleText;

    public CardRowBinding(@NonNull MaterialCardView root, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates R.layout.card_row; attachToParent adds the root to parent. */
    @androidx.annotation.NonNull
    public static CardRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached, so parent only lends layout params. The addView below
        // does the attaching, and it is skipped when parent is null even if attachToParent is
        // true.
        android.view.View root = inflater.inflate(com.calralia.paisabazar.R.layout.card_row, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The root must be a MaterialCardView. The two children are looked up by id inside it.
        return new CardRowBinding((MaterialCardView) root, (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.icon_view), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.titleText));
    }
}
