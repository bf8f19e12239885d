/*
 * Holds a view-binding layout's root FrameLayout and its frame container child, returning the root
 * from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Both views are supplied by the caller; nothing is looked up here.
   */
  public FrameContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
