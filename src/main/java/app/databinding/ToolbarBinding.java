/*
 * Builds a holder for a Toolbar root with a logo image and two text views, checking in bind that a
 * fixed list of child ids is present. bind looks the children up one by one inside a labeled
 * block; a miss breaks out of the block to an exception naming the missing id, and a full match
 * returns the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.calralia.paisabazar.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitle;

  public ToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView logo,
                        @NonNull TextView title, @NonNull Toolbar toolbar,
                        @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed;
      // for example a missing logo leaves id at the logo's id for the message.
      id = 2131362057;
      // The first three lookups only check presence; those views are not passed to the
      // constructor.
      ImageView accounts = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = 2131362074;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131362084;
      ImageView cancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131363095;
      AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a Toolbar throws ClassCastException here,
      // after the earlier lookups passed.
      Toolbar toolbar = (Toolbar) rootView;

      id = 2131364355;
      TextView trash = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trash == null) {
        break missingId;
      }

      // The same Toolbar fills both rootView and toolbar, and the view found under the last id
      // becomes subtitle.
      return new ToolbarBinding(toolbar, logo, title, toolbar, trash);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
