/*
 * Declares the data-binding base for the home_pager_card layout, holding the card, a label and a
 * caption plus the bound item and click handler. Subclasses supply the two setters;
 * HomePagerCardBindingImpl writes the fields there and forwards card clicks with the current item.
 * The base constructor is told of zero observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;

public abstract class HomePagerCardBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public HomePagerCardBinding(Object _bindingComponent, View _root, MaterialCardView card,
                              AppCompatTextView label, TextView caption) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.label = label;
    this.caption = caption;
  }

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final TextView caption;

  /**
   * Null until setItem runs; the subclass reads it when a click happens rather than binding it
   * into views.
   */
  public HomePagerBannerItem item;

  public BannerClickHandler listener;

  public abstract void setListener(BannerClickHandler listener);

  public abstract void setItem(HomePagerBannerItem item);

    /**
     * Inflates R.layout.home_pager_card as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static HomePagerCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new layout is added to root; otherwise root, which may be
        // null, only shapes the layout params.
        return androidx.databinding.ViewDataBinding.<HomePagerCardBinding>inflateInternal(inflater, com.calralia.paisabazar.R.layout.home_pager_card, root, attachToRoot, null);
    }
}
