/*
 * View binding for a header layout: a ConstraintLayout root holding a nested header binding and
 * two info texts. inflate adds the root to parent only when asked and parent is non-null, then
 * builds the binding from findViewById lookups on the inflated root; the nested header is bound
 * from the child with id R.id.header through RalviVikBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class HeaderTextsBinding implements ViewBinding {
    @NonNull
    public final RalviVikBinding header;
    @NonNull
    public final TextView leftInfoView;
    @NonNull
    public final TextView rightInfoView;
    @NonNull
    public final ConstraintLayout rootView;

    public HeaderTextsBinding(@NonNull ConstraintLayout rootView, @NonNull RalviVikBinding header, @NonNull TextView leftInfoView, @NonNull TextView rightInfoView) {
        this.rootView = rootView;
        this.header = header;
        this.leftInfoView = leftInfoView;
        this.rightInfoView = rightInfoView;
    }

    @NonNull
    public static HeaderTextsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false takes layout params from parent but leaves the attach decision to
        // the check below.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.header_texts, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The root must be a ConstraintLayout for this cast to succeed; the argument order matches
        // the constructor: header, left info, right info.
        return new HeaderTextsBinding((ConstraintLayout) root, RalviVikBinding.bind(root.findViewById(com.calralia.paisabazar.R.id.header)),
                (TextView) root.findViewById(com.calralia.paisabazar.R.id.left_info_view), (TextView) root.findViewById(com.calralia.paisabazar.R.id.right_info_view));
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
