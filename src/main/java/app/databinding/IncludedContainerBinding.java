/*
 * Holds references for a layout with a LinearLayout root, a FrameLayout container and an included
 * toolbar; the toolbar's views are reached through its own ToolbarBinding in includedAppbar, and
 * getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IncludedContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ToolbarBinding includedAppbar;

  public IncludedContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ToolbarBinding includedAppbar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.includedAppbar = includedAppbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
