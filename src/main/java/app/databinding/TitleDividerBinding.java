package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a title text and a divider view in a ConstraintLayout root. It only holds
 * non-null references.
 */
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
}
