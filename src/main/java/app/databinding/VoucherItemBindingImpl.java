/*
 * Binds one reward voucher into a list item and forwards button clicks to a listener, passing that
 * voucher. setVariable stores the voucher or the listener, sets its dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits; when the voucher bit or the full-rebind
 * bit is set, it refreshes the button label, the image and both texts from the voucher. The click
 * listener is attached only on a full rebind, and onClick reads both fields when the click
 * happens.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.melveTix.modules.myAccount.model.RewardVoucher;

import binding.ItemClickListener;
import app.image.ImageLoader;
import view.listeners.ClickCallbackListener;

public final class VoucherItemBindingImpl extends VoucherItemBinding  implements ClickCallbackListener.ClickCallback  {

  /**
   * Bits: 0x1 is the voucher, 0x2 the click listener and 0x4 a full rebind; 0x8 and 0x10 appear
   * only on the local copy in executeBindings.
   */
  public long mDirtyFlags = -1;

  public VoucherItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // No id map is given, so all five slots come from tagged views: slot 0 is the root, 1 the
    // icon, 2 the price, 3 the title and 4 the button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private VoucherItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
    this.button.setTag(null);
    this.iconView.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.priceView.setTag(null);
    root.setTag(2131362464, this);
    this.mCallback = new ClickCallbackListener(this);
    synchronized(this) {
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  public final ClickCallbackListener mCallback;


  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.melveTix.modules.myAccount.model.RewardVoucher voucher = this.voucher;
    java.lang.String voucherVoucherImage = null;
    java.lang.String voucherVoucherDescription = null;
    java.lang.String voucherVoucherTitle = null;
    java.lang.String stringVoucherView = null;
    java.lang.Object voucherGiftCardDetails = null;
    boolean voucherGiftCardDetailsVoucherHideShownViewIdentifier = false;

    // Mask 0x5 means voucher or full rebind; a change to clickListener alone (0x2) skips all view
    // updates, because onClick reads the listener when the click happens.
    if ((dirtyFlags & 0x5) != 0) {



        // With a null voucher every value stays null: the button reads Claim Now, the placeholder
        // image is shown and both texts are set to null.
        if (voucher != null) {
            // read voucher.voucherImage
            voucherVoucherImage = voucher.getVoucherImage();
            // read voucher.voucherTitle
            voucherVoucherTitle = voucher.getVoucherTitle();
            // read voucher.voucherDescription
            voucherVoucherDescription = voucher.getVoucherDescription();
            // read voucher.giftCardDetails
            voucherGiftCardDetails = voucher.getGiftCardDetails();
        }

        // read voucher.giftCardDetails != null
        voucherGiftCardDetailsVoucherHideShownViewIdentifier = (voucherGiftCardDetails) != (null);
        // Records the branch taken as 0x10 or 0x8 in the local copy only; mDirtyFlags was already
        // cleared.
        if((dirtyFlags & 0x5) != 0) {
            if(voucherGiftCardDetailsVoucherHideShownViewIdentifier) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // Example: a voucher with non-null gift card details gets the label View; null details
        // give Claim Now.
        if (voucherGiftCardDetailsVoucherHideShownViewIdentifier) {
            stringVoucherView = "View";
        } else {
            stringVoucherView = "Claim Now";
        }
    }
    if ((dirtyFlags & 0x4) != 0) {
      this.button.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x5) != 0) {

        TextViewBindingAdapter.setText(this.button, stringVoucherView);
        ImageView imageView = this.iconView;
        // an empty or missing image url shows the placeholder drawable
        if (voucherVoucherImage != null) {
            if (voucherVoucherImage.length() != 0) {

                ImageLoader.with(imageView.getContext()).load(voucherVoucherImage).into(imageView);
            }else {
                imageView.setImageResource(2131232753);
            }


        } else {
            imageView.setImageResource(2131232753);
        }

            // The title view receives the voucher's description, and the price view receives its
            // title.
            TextViewBindingAdapter.setText(this.titleView, voucherVoucherDescription);
            TextViewBindingAdapter.setText(this.priceView, voucherVoucherTitle);

    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
    if (mDirtyFlags != 0) {
      return true;
    }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Here id 2 is the voucher and id 1 the click listener; other ids return false, and a value of
    // the wrong type throws ClassCastException.
    if (2 == variableId) {
      this.voucher = (com.melveTix.modules.myAccount.model.RewardVoucher) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyChange();
      requestRebind();
    }
    else if (1 == variableId) {
      this.clickListener = (binding.ItemClickListener) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyChange();
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    @Override
    public final void onClick() {
        // clickListener
        ItemClickListener clickListener = this.clickListener;
        // voucher
        RewardVoucher voucher = this.voucher;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // A null listener turns the click into a no-op; a null voucher is still passed to
        // onItemClick.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onItemClick(voucher);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 0x4 still refreshes everything, because the 0x5 mask includes it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
