/*
 * View binding for a list header with a LinearLayout root: left and right icons, a RecyclerView,
 * an inner container, title and subtitle texts and a divider. Both inflate overloads end in bind,
 * which finds each child by id with findViewById and passes them to the constructor in its
 * parameter order. getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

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

    /**
     * Parameter order differs from field order; bind supplies the views in this parameter order.
     */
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

    @NonNull
    public static ListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates with false so parent only supplies layout params; the view is added to parent
        // just when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.list_header, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ListHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no parent layout params
        // and the caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListHeaderBinding bind(@NonNull View root) {
        // The root must be a LinearLayout; the order matches the constructor: left icon, right
        // icon, RecyclerView, container, title, divider, subtitle, and the divider is passed
        // uncast as a plain View.
        return new ListHeaderBinding((LinearLayout) root, (ImageView) root.findViewById(com.calralia.paisabazar.R.id.left_icon_view), (ImageView) root.findViewById(com.calralia.paisabazar.R.id.right_icon_view), (RecyclerView) root.findViewById(com.calralia.paisabazar.R.id.recyclerView), (ConstraintLayout) root.findViewById(com.calralia.paisabazar.R.id.container), (TextView) root.findViewById(com.calralia.paisabazar.R.id.titleView), root.findViewById(com.calralia.paisabazar.R.id.divider), (TextView) root.findViewById(com.calralia.paisabazar.R.id.subtitleView));
    }
}
