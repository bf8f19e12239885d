/*
 * Holds a ConstraintLayout root with two LinearLayouts, a FrameLayout, two text views and two
 * plain Views, and builds itself in inflate from the content_layout resource. inflate creates the
 * view tree, optionally adds it to a parent, then looks each child up by id, while the constructor
 * only stores the references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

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

  /** The bottom "view your report" bar (opens the credit-report journey). */
  @NonNull
  public final View clBottomNav;

  public ContentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout header,
                              @NonNull LinearLayout content, @NonNull FrameLayout frame,
                              @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
                              @NonNull View divider, @NonNull View clBottomNav) {
    this.rootView = rootView;
    this.header = header;
    this.content = content;
    this.frame = frame;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
    this.clBottomNav = clBottomNav;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout content_layout (NoHitBureauFragment). */
  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which the
    // ConstraintLayout cast below needs; the parent still supplies layout params for it, and
    // attaching is done by hand next.
    View root = inflater.inflate(com.calralia.paisabazar.R.layout.content_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Children come from the generic findViewById, so each result is cast to its parameter type
    // implicitly; a view of another class under one of these ids throws ClassCastException.
    return new ContentLayoutBinding((ConstraintLayout) root,
        root.findViewById(com.calralia.paisabazar.R.id.header),
        root.findViewById(com.calralia.paisabazar.R.id.content),
        root.findViewById(com.calralia.paisabazar.R.id.frame),
        root.findViewById(com.calralia.paisabazar.R.id.title),
        root.findViewById(com.calralia.paisabazar.R.id.subtitle),
        root.findViewById(com.calralia.paisabazar.R.id.divider),
        root.findViewById(com.calralia.paisabazar.R.id.cl_bottom_nav));
  }
}
