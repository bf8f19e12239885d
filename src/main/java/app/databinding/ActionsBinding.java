/*
 * Holds typed references to the views of one layout: a ConstraintLayout root and nine children,
 * among them two MaterialButtons, an image, three text views, a second ConstraintLayout, a
 * LinearLayoutCompat row and a plain View. The constructor only stores what it is given, so the
 * caller must look the views up first; no bind or inflate helper is declared here. getRoot hands
 * back the root for attaching to a window or parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayoutCompat actions;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final View divider;

  /**
   * Each argument goes to the field of the same role in parameter order; swapping two arguments of
   * the same type, such as the two buttons or two of the text views, still compiles but wires the
   * wrong views.
   */
  public ActionsBinding(@NonNull ConstraintLayout rootView,
                        @NonNull MaterialButton primaryButton,
                        @NonNull AppCompatImageView icon,
                        @NonNull MaterialButton secondaryButton,
                        @NonNull ConstraintLayout container,
                        @NonNull LinearLayoutCompat actions,
                        @NonNull AppCompatTextView title,
                        @NonNull AppCompatTextView subtitle,
                        @NonNull AppCompatTextView badge,
                        @NonNull View divider) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.icon = icon;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.actions = actions;
    this.title = title;
    this.subtitle = subtitle;
    this.badge = badge;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
