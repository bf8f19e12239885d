/*
 * Gives typed access to a label row's title, subtitle and value texts. inflate creates the layout
 * and delegates to bind, which does the id lookups for a fresh tree or an existing one. getRoot
 * returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LabelRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView valueText;

    public LabelRowBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LabelRowBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only lends layout params. The next line does any
        // attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.label_row, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LabelRowBinding bind(@NonNull View root) {
        // root must be the ConstraintLayout, and each child is cast to AppCompatTextView after its
        // lookup.
        return new LabelRowBinding((ConstraintLayout) root, (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.titleText), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.subTitleText), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.value_text));
    }
}
