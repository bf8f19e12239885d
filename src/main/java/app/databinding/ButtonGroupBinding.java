/*
 * Holds typed references to a ConstraintLayout with four MaterialButtons, two ConstraintLayout
 * Group helpers, a text view and two plain Views. bind builds the holder from an already inflated
 * view by looking each child up by id, while the constructor only stores its arguments. getRoot
 * returns the ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final Group groupA;

  @NonNull
  public final Group groupB;

  @NonNull
  public final TextView text;

  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  /**
   * Arguments are stored in parameter order; the four buttons share a type, as do the two Groups,
   * so a swapped pair compiles but binds the wrong views.
   */
  public ButtonGroupBinding(@NonNull ConstraintLayout rootView,
                            @NonNull MaterialButton primaryButton,
                            @NonNull MaterialButton secondaryButton,
                            @NonNull MaterialButton tertiaryButton,
                            @NonNull MaterialButton closeButton, @NonNull Group groupA,
                            @NonNull Group groupB, @NonNull TextView text, @NonNull View divider,
                            @NonNull View spacer) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.closeButton = closeButton;
    this.groupA = groupA;
    this.groupB = groupB;
    this.text = text;
    this.divider = divider;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGroupBinding bind(@NonNull View root) {
    // root must itself be a ConstraintLayout, or the first cast throws ClassCastException. Each
    // child is found with findViewById anywhere under root and cast to its field type, so a
    // matching id on a view of another class also throws. divider and spacer are kept as plain
    // Views and need no cast.
    return new ButtonGroupBinding((ConstraintLayout) root, (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.primary_button), (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.secondary_button), (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.tertiary_button), (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.close_button), (Group) root.findViewById(com.calralia.paisabazar.R.id.group_a), (Group) root.findViewById(com.calralia.paisabazar.R.id.group_b), (TextView) root.findViewById(com.calralia.paisabazar.R.id.text), root.findViewById(com.calralia.paisabazar.R.id.divider), root.findViewById(com.calralia.paisabazar.R.id.spacer));
  }
}
