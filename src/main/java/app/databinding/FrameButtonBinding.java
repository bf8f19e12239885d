/*
 * Holds a FrameLayout root with a text view, an image view and a button. Both inflate overloads
 * end in bind, which looks up the three children by id. The one-argument form inflates with no
 * parent and never attaches the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class FrameButtonBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatButton button;

    public FrameButtonBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatTextView textView, @NonNull AppCompatImageView imageView, @NonNull AppCompatButton button) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.imageView = imageView;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FrameButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.frame_button, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FrameButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no layout params until the
        // root is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameButtonBinding bind(@NonNull View root) {
        // Each lookup is cast to its field type. An id absent from the layout still yields a null
        // field.
        return new FrameButtonBinding((FrameLayout) root, (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.textView), (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.image_view), (AppCompatButton) root.findViewById(com.calralia.paisabazar.R.id.button));
    }
}
