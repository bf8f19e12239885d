/*
 * View binding that pairs a title text and an icon image with their ConstraintLayout root; it has
 * no inflate or bind, so callers must find the views and pass them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleImageBinding implements ViewBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleView;

    /**
     * Takes the title before the icon; getRoot returns the root passed first.
     */
    public TitleImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
