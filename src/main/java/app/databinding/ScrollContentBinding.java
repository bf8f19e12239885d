/*
 * Holds the views of a scrolling content screen under the NestedScrollView that getRoot returns:
 * two buttons, an inner ConstraintLayout, a RecyclerView, title and message texts and two
 * dividers. There is no inflate or bind here, so a caller must find the views and pass them to the
 * constructor in the declared order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Parameters are positional and several share a type: the two Buttons, the two TextViews and the
   * two divider Views. Swapping same-typed arguments compiles and binds the wrong view to a field.
   */
  public ScrollContentBinding(@NonNull NestedScrollView rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
