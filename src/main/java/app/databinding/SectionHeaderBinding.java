/*
 * Binds a section header whose root is a LinearLayoutCompat containing one header text view; bind
 * casts the root and looks up its children by id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView headerText;

  /**
   * findViewById matches the view it is called on as well as descendants, so when the root has
   * this id, root and rootView are the same object.
   */
  @NonNull
  public final LinearLayoutCompat root;

  public SectionHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView headerText, @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the views of an inflated R.layout.section_header (its root row is the "root" view itself). */
  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    // A missing id gives null from findViewById, stored as is.
    return new SectionHeaderBinding((LinearLayoutCompat) rootView,
        (AppCompatTextView) rootView.findViewById(com.calralia.paisabazar.R.id.header_text),
        (LinearLayoutCompat) rootView.findViewById(com.calralia.paisabazar.R.id.root));
  }
}
