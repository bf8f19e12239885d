/*
 * Holds direct references to the four views of the card_title layout, with the MaterialCardView as
 * root. inflate creates the tree and attaches it if asked. It then finds the image, title and
 * subtitle views by id and passes them to the constructor. No data is bound; callers fill the
 * views themselves.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public final class CardTitleBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subTitleView;

    public CardTitleBinding(@NonNull MaterialCardView cardView, @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subTitleView) {
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subTitleView = subTitleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return cardView;
    }

    /** Inflates R.layout.card_title; attachToParent adds the root to parent. */
    @androidx.annotation.NonNull
    public static CardTitleBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply the root's layout params;
        // attaching is done separately below.
        android.view.View root = inflater.inflate(com.calralia.paisabazar.R.layout.card_title, parent, false);
        // A null parent is skipped even when attachToParent is true, so the root is then left
        // unattached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // If an id is absent from the layout, findViewById returns null and that field holds null.
        // A view of a different type makes its cast throw ClassCastException.
        return new CardTitleBinding((MaterialCardView) root, (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.image_view), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.titleView), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.subtitleView));
    }
}
