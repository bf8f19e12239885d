/*
 * Holds a LinearLayoutCompat root with an action button, an image and three text views for title,
 * subtitle and price. inflate is the only factory: it creates the tree against parent and attaches
 * it only when asked and parent is non-null. It then finds the five children by id and builds the
 * binding. There is no bind method, so wrapping an already inflated view needs the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

public final class LinearButtonBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subTitleView;

    @NonNull
    public final AppCompatTextView priceView;

    public LinearButtonBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull MaterialButton actionButton, @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subTitleView, @NonNull AppCompatTextView priceView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subTitleView = subTitleView;
        this.priceView = priceView;
    }

    /** Inflates R.layout.linear_button; attachToParent adds the root to parent. */
    @NonNull
    public static LinearButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent set the root's layout params; the tree is attached
        // only in the step below.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.linear_button, parent, false);
        // With a null parent nothing is attached, even if attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The root must be a LinearLayoutCompat. Children rely on findViewById's generic return
        // type, so an id missing from the layout gives a null field, and a view of another type
        // fails with ClassCastException.
        return new LinearButtonBinding((LinearLayoutCompat) root, root.findViewById(com.calralia.paisabazar.R.id.action_button),
                root.findViewById(com.calralia.paisabazar.R.id.image_view), root.findViewById(com.calralia.paisabazar.R.id.titleView),
                root.findViewById(com.calralia.paisabazar.R.id.subtitleView), root.findViewById(com.calralia.paisabazar.R.id.price_view));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
