/*
 * Holds a LinearLayout root and its FrameLayout child, built by inflate from the linear_frame
 * layout without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearFrameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  public LinearFrameBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout linear_frame (no parent). */
  @NonNull
  public static LinearFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build LayoutParams from, so the root's own layout_
    // attributes are not applied; the view gets its parent's default params when added later.
    View root = inflater.inflate(com.calralia.paisabazar.R.layout.linear_frame, null, false);
    return new LinearFrameBinding((LinearLayout) root, root.findViewById(com.calralia.paisabazar.R.id.frame));
  }
}
