package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a product card: the card title and icon, plus the card's layout. getRoot
 * returns rootView.
 */
public final class ProductCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final AppCompatImageView icon;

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
}
