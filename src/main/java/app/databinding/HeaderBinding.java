/*
 * Holds typed references to a LinearLayout root and seven children: two text views, a
 * MaterialButton, an image, a LinearLayout, a LinearLayoutCompat and a FrameLayout. The
 * constructor only stores what the caller passes, with no lookup helper here, and getRoot returns
 * the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayoutCompat actions;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView subtitle;

  /**
   * text and subtitle share the TextView type, so passing them in swapped order compiles but binds
   * each field to the other's view.
   */
  public HeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
                       @NonNull MaterialButton button, @NonNull AppCompatImageView icon,
                       @NonNull LinearLayout content, @NonNull LinearLayoutCompat actions,
                       @NonNull FrameLayout frame, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.text = text;
    this.button = button;
    this.icon = icon;
    this.content = content;
    this.actions = actions;
    this.frame = frame;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
