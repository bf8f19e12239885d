/*
 * Declares the data-binding base for the banner_item layout: it keeps thirteen typed child views
 * plus the bound item and click handler, and leaves both setters to a subclass.
 * BannerItemBindingImpl is such a subclass: it fills these views from a slot array and writes item
 * and listener in its setters. The constructor passes a local field count of 0 to ViewDataBinding,
 * so no observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;

public abstract class BannerItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public BannerItemBinding(Object _bindingComponent, View _root,
                           AppCompatButton button, LinearLayout container, AppCompatImageView icon,
                           AppCompatImageView thumbnail, ImageView badge, AppCompatTextView label,
                           TextView title, TextView subtitle, TextView price, MaterialCardView card,
                           TextView caption, TextView rating, TextView discount) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.container = container;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.badge = badge;
    this.label = label;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
    this.card = card;
    this.caption = caption;
    this.rating = rating;
    this.discount = discount;
  }

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView discount;

  /**
   * Public and non-final: setItem in the subclass writes it, and the click path reads it when the
   * click happens, so it stays null until an item is set.
   */
  public HomePagerBannerItem item;

  /**
   * Null until setListener runs; in BannerItemBindingImpl a null handler makes a card click do
   * nothing.
   */
  public BannerClickHandler listener;

  public abstract void setListener(BannerClickHandler listener);

  public abstract void setItem(HomePagerBannerItem item);

    /**
     * Inflates R.layout.banner_item as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static BannerItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root (which may
        // be null) only shapes the layout params.
        return androidx.databinding.ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, com.calralia.paisabazar.R.layout.banner_item, root, attachToRoot, null);
    }
}
