package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View-binding holder for a ConstraintLayout root with header and content LinearLayouts, a frame,
 * title and subtitle texts, and a divider. getRoot returns the ConstraintLayout, never header or
 * content.
 */
public final class ContentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final View divider;

  public ContentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout header,
                              @NonNull LinearLayout content, @NonNull FrameLayout frame,
                              @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
                              @NonNull View divider) {
    this.rootView = rootView;
    this.header = header;
    this.content = content;
    this.frame = frame;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
