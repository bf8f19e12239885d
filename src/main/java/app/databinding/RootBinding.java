/*
 * Wraps a single ConstraintLayout as a ViewBinding; there are no child references, and getRoot
 * returns the layout passed to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
