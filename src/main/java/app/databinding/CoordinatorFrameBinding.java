/*
 * Holds a CoordinatorLayout root and one FrameLayout child, both passed in by the caller; no
 * lookup or inflate helper is declared, and getRoot returns the CoordinatorLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorFrameBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frame;

  public CoordinatorFrameBinding(@NonNull CoordinatorLayout rootView,
                                 @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
