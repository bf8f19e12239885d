/*
 * Holds a ConstraintLayout root with one MaterialButton, a plain divider View and two text views;
 * bind fills it from an already inflated view, and getRoot hands the root back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public ButtonTextBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
                           @NonNull View divider, @NonNull TextView title,
                           @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds the views of an inflated R.layout.fragment_bureau_tu_error_pop_up. */
  @NonNull
  public static ButtonTextBinding bind(@NonNull View root) {
    // The root is cast to ConstraintLayout and each child is found under it by its error_ prefixed
    // id; a view of another class behind any of these ids fails the cast with ClassCastException.
    // The divider stays a plain View, so it needs no cast.
    return new ButtonTextBinding((ConstraintLayout) root,
        (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.error_button),
        root.findViewById(com.calralia.paisabazar.R.id.error_divider),
        (TextView) root.findViewById(com.calralia.paisabazar.R.id.error_title),
        (TextView) root.findViewById(com.calralia.paisabazar.R.id.error_subtitle));
  }
}
