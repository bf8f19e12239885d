/*
 * View binding for a title text and a divider under a ConstraintLayout root. Both inflate
 * overloads end in bind, which fetches the two children by id; the one-argument form uses no
 * parent and does not attach.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleDividerBinding implements ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleView;

    public TitleDividerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull View divider) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.divider = divider;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TitleDividerBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.title_divider, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TitleDividerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and the caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleDividerBinding bind(@NonNull View root) {
        // The root must be a ConstraintLayout; the divider is kept as a plain View.
        return new TitleDividerBinding((ConstraintLayout) root, (TextView) root.findViewById(com.calralia.paisabazar.R.id.titleView), root.findViewById(com.calralia.paisabazar.R.id.divider));
    }
}
