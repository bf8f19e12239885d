/*
 * Binds a home pager banner card whose click goes through a callback to a handler that receives
 * the current banner item. setItem and setListener store values and set dirty bits, and
 * executeBindings, scheduled by requestRebind, consumes those bits. Only the full-rebind bit, set
 * at construction or by invalidateAll, makes it install the click listener on the card. onClick
 * reads item and listener at click time, so a change to either takes effect on the next click
 * without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;
import view.listeners.ClickCallbackListener;

public final class HomePagerDetailBindingImpl extends HomePagerDetailBinding implements ClickCallbackListener.ClickCallback {
  /**
   * Keys are view ids that mapBindings looks for, and values are the slots in the bindings array
   * where each found view is stored.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Every read and write after construction happens under synchronized(this), so a bit set while
   * executeBindings runs is picked up by the next pass rather than lost.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363884, 1);
    sViewsWithIds.put(2131362826, 2);
    sViewsWithIds.put(2131363131, 3);
    sViewsWithIds.put(2131364346, 4);
    sViewsWithIds.put(2131364286, 5);
    sViewsWithIds.put(2131362048, 6);
    sViewsWithIds.put(2131362742, 7);
    sViewsWithIds.put(2131363089, 8);
    sViewsWithIds.put(2131362937, 9);
    sViewsWithIds.put(2131362938, 10);
    sViewsWithIds.put(2131364658, 11);
    sViewsWithIds.put(2131364393, 12);
    sViewsWithIds.put(2131364400, 13);
  }

  public final ClickCallbackListener mCallback;

  public HomePagerDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 14 slots, and the constructor below reads slots 0, 4, 5, 11, 12 and 13 of
    // them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private HomePagerDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (MaterialCardView) bindings[0]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[11]
        );
    this.card.setTag(null);
    // Stores this binding on root under a fixed tag key, so code holding only the view can get the
    // binding back.
    root.setTag(2131362464, this);
    // listeners
    mCallback = new ClickCallbackListener(this);
    // mark every binding dirty so the first pass binds all of them
    synchronized(this) {
        // Only the full-rebind bit is set, so the first executeBindings installs the card's click
        // listener.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the item or listener bits, even though
      // executeBindings acts only on 0x4.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Variable id 2 takes a HomePagerBannerItem and id 1 a BannerClickHandler; a value of another
   * type throws ClassCastException. Unknown ids return false and change nothing.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setItem((HomePagerBannerItem) variable);
    }
    else if (1 == variableId) {
      setListener((BannerClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setListener(BannerClickHandler Listener) {
    this.listener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // notifyChange tells observers of this binding that it changed, and requestRebind then
    // schedules executeBindings.
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setItem(HomePagerBannerItem Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags in one locked step means each bit is handled by exactly one
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {
      // One listener object serves the card for its lifetime, and it calls back into onClick
      // below.
      this.card.setOnClickListener(mCallback);
    }
  }
  // callback impls
  @Override
  public final void onClick() {
    // localize variables for thread safety
    BannerClickHandler listener = this.listener;
    // Copying the fields into locals keeps this click on one listener and item even if a setter
    // runs meanwhile.
    HomePagerBannerItem item = this.item;

    // With no listener set, the click does nothing. item may still be null and is passed on as is.
    if ((listener) != (null)) {
      listener.handleBannerClick(item);
    }
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to only the full-rebind bit, dropping pending item or listener
            // bits, which executeBindings does not act on.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }
}
/* flag mapping
    flag 0 (0x1L): item
    flag 1 (0x2L): listener
    flag 2 (0x4L): null
  flag mapping end*/
