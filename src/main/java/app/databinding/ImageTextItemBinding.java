/*
 * Holds a ConstraintLayout root with an image and two text views, and builds itself in inflate:
 * the image_text_item layout is inflated, optionally attached, and its children are looked up by
 * id and stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  public ImageTextItemBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatImageView image, @NonNull AppCompatTextView title,
                              @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    /** Inflates R.layout.image_text_item; attachToParent adds the root to parent. */
    @androidx.annotation.NonNull
    public static ImageTextItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the ConstraintLayout itself rather than parent,
        // while parent still provides layout params.
        android.view.View root = inflater.inflate(com.calralia.paisabazar.R.layout.image_text_item, parent, false);
        // A null parent skips attaching even when attachToParent is true, so the root is returned
        // detached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Each child is found by id under root and cast; a view of another class under one of
        // these ids, or a root that is not a ConstraintLayout, throws ClassCastException.
        return new ImageTextItemBinding((ConstraintLayout) root, (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.image), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.title), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.subtitle));
    }
}
