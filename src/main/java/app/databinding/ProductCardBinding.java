/*
 * Binds a product card whose root is a LinearLayoutCompat holding a title and an icon: bind casts
 * the given view and looks up the children by id, and the constructor only stores what it
 * receives.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ProductCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Separate from rootView, yet findViewById also checks the view it is called on, so if the
   * layout root carries the root id both fields hold the same object.
   */
  @NonNull
  public final LinearLayoutCompat root;

  public ProductCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cardTitle, @NonNull AppCompatImageView icon,
      @NonNull LinearLayoutCompat root) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.icon = icon;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the views of an inflated R.layout.product_card (its root row is the "root" view itself). */
  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    return new ProductCardBinding((LinearLayoutCompat) rootView,
        (AppCompatTextView) rootView.findViewById(com.calralia.paisabazar.R.id.card_title),
        (AppCompatImageView) rootView.findViewById(com.calralia.paisabazar.R.id.icon),
        (LinearLayoutCompat) rootView.findViewById(com.calralia.paisabazar.R.id.root));
  }
}
