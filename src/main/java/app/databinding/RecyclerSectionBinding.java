package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding for a titled section with a list. It only holds non-null view references and
 * runs no binding logic.
 */
public final class RecyclerSectionBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleView;

    public RecyclerSectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the ConstraintLayout passed to the constructor, which is the view to attach to show
     * the section.
     */
    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
