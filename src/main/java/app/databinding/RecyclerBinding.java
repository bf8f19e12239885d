/*
 * Holds a screen with back and share images, a title and a RecyclerView under a ConstraintLayout
 * root. Both inflate overloads hand the root to bind, which looks up the four children by id. The
 * one-argument form uses no parent and never attaches the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    public RecyclerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backImage, @NonNull ImageView shareImage, @NonNull RecyclerView recyclerView, @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.recycler, parent, false);
        // addView is called on parent directly, so attachToParent true needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no layout params until the root is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View root) {
        // The root must be a ConstraintLayout. A missing child id leaves its field null, while a
        // view of the wrong type throws ClassCastException.
        return new RecyclerBinding((ConstraintLayout) root, (ImageView) root.findViewById(com.calralia.paisabazar.R.id.back_image), (ImageView) root.findViewById(com.calralia.paisabazar.R.id.share_image), (RecyclerView) root.findViewById(com.calralia.paisabazar.R.id.recyclerView), (TextView) root.findViewById(com.calralia.paisabazar.R.id.titleView));
    }
}
