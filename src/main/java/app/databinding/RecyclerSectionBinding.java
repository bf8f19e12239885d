/*
 * View binding for a section made of an image, a title and a RecyclerView under a ConstraintLayout
 * root. The three-argument inflate inflates without attaching, optionally adds the root to parent,
 * then calls bind, which looks up the three children by id; the one-argument inflate does the same
 * with no parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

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

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RecyclerSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.recycler_section, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RecyclerSectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerSectionBinding bind(@NonNull View root) {
        // The order matches the constructor: image, title, RecyclerView; the root must be a
        // ConstraintLayout.
        return new RecyclerSectionBinding((ConstraintLayout) root, (ImageView) root.findViewById(com.calralia.paisabazar.R.id.image_view), (TextView) root.findViewById(com.calralia.paisabazar.R.id.titleView), (RecyclerView) root.findViewById(com.calralia.paisabazar.R.id.recyclerView));
    }
}
