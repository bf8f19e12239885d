/*
 * Inflates and binds a list row with a LinearLayoutCompat root and one required text view, failing
 * at inflate time if that view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;


public final class TextItemBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView infoItem;

  public TextItemBinding3(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView infoItem) {
    this.rootView = rootView;
    this.infoItem = infoItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding3 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller must add the
    // returned view.
    View root = inflater.inflate(2131558752, parent, false);
    AppCompatTextView infoItem = (AppCompatTextView) root.findViewById(2131362249);
    if (infoItem == null) {
      // getResourceName turns the id into its readable resource name for the exception message.
      String missingId = root.getResources().getResourceName(2131362249);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is of another type.
    LinearLayoutCompat rootLayout = (LinearLayoutCompat) root;

    return new TextItemBinding3(rootLayout, infoItem);
  }


}
