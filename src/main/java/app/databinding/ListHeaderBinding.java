package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a list header. The root is the LinearLayout, while container is a separate
 * ConstraintLayout field, and getRoot returns rootView, not container. It holds references only
 * and runs no binding logic.
 */
public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView leftIconView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView rightIconView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    public ListHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIconView, @NonNull ImageView rightIconView, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout container, @NonNull TextView titleView, @NonNull View divider, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.titleView = titleView;
        this.divider = divider;
        this.subtitleView = subtitleView;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
