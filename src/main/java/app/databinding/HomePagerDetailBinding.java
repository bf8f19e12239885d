/*
 * Declares the data-binding base for the home_pager_detail layout: a card, five text views, and
 * the bound item and click handler. It stores the views passed to its constructor, reports zero
 * observed fields to ViewDataBinding, and leaves setListener and setItem to a concrete subclass.
 * inflate asks the data-binding runtime to create that subclass for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;

public abstract class HomePagerDetailBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The five TextView arguments share one type, so a subclass passing them in another order
   * compiles yet leaves, for example, price pointing at the title view.
   */
  public HomePagerDetailBinding(Object _bindingComponent, View _root,
                                MaterialCardView card, TextView title, TextView subtitle,
                                TextView price, TextView oldPrice, TextView badge) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
    this.oldPrice = oldPrice;
    this.badge = badge;
  }

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView badge;

  public HomePagerBannerItem item;

  public BannerClickHandler listener;

  public abstract void setListener(BannerClickHandler listener);

  public abstract void setItem(HomePagerBannerItem item);

    /**
     * Inflates R.layout.home_pager_detail as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static HomePagerDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated layout to root; false uses root, if any, only for
        // layout params.
        return androidx.databinding.ViewDataBinding.<HomePagerDetailBinding>inflateInternal(inflater, com.calralia.paisabazar.R.layout.home_pager_detail, root, attachToRoot, null);
    }
}
