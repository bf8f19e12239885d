/*
 * Declares the button, icon, title and price views of a voucher list item, plus the voucher shown
 * and the listener notified on clicks; VoucherItemBindingImpl fills these through setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.melveTix.modules.myAccount.model.RewardVoucher;

import binding.ItemClickListener;

public abstract class VoucherItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView priceView;

  /**
   * Public fields, written by setVariable in the subclass, which also sets a dirty bit; writing
   * them directly skips the rebind.
   */
  public RewardVoucher voucher;

  public ItemClickListener clickListener;

  public VoucherItemBinding(Object _bindingComponent, View _root,
      MaterialButton button, ImageView iconView, TextView titleView, TextView priceView) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.iconView = iconView;
    this.titleView = titleView;
    this.priceView = priceView;
  }
}
