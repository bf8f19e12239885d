/*
 * Implements the home_pager_card binding with the same pattern as the banner binding: mapBindings
 * finds five views, the first binding pass attaches one click listener to the card, and clicks
 * forward the current item to the BannerClickHandler. Dirty bits in mDirtyFlags, changed under
 * synchronized(this), drive requestRebind and executeBindings, but only bit 0x4 makes
 * executeBindings do anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calralia.paisabazar.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;
import view.listeners.ActionClickListener;

public final class HomePagerCardBindingImpl extends HomePagerCardBinding implements ActionClickListener.Action {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  // bit 0: listener, bit 1: item, bit 2: click listener still to be attached
  public long mDirtyFlags = -1L;
  public final ActionClickListener callback;
  static {
    VIEW_IDS.put(R.id.icon, 1);
    VIEW_IDS.put(2131364226, 2);
    VIEW_IDS.put(2131364431, 3);
    VIEW_IDS.put(2131361938, 4);
  }

  public HomePagerCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: 0 holds the card and 1 to 4 come from VIEW_IDS; the count must exceed every slot
    // number listed there.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  @SuppressWarnings("this-escape")
  private HomePagerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 becomes card, 2 label and 3 caption; the views in slots 4 and 1 are cast into locals
    // only, so a view of another class there still throws ClassCastException.
    super(bindingComponent, root,
        (MaterialCardView) bindings[0],
        (AppCompatTextView) bindings[2],
        (TextView) bindings[3]);
    final MaterialButton button = (MaterialButton) bindings[4];
    final ImageView iconView = (ImageView) bindings[1];
    this.card.setTag(null);
    // Puts this binding on the root under a keyed tag so it can be read back from the view with
    // getTag on that key.
    root.setTag(2131362464, this);

    callback = new ActionClickListener(this);
    synchronized (this) {
      // Overrides the initial -1 so only the listener bit is pending when the first pass runs.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step keeps a concurrent setter's bit for the
    // next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // setListener sets 0x1 and setItem 0x2; neither overlaps 0x4, so those passes attach nothing.
    // Example: after both setters, flags are 0x3, and 0x3 & 0x4 is 0.
    if ((dirtyFlags & 0x4L) != 0) {
      this.card.setOnClickListener(callback);
    }
  }
  @Override
  public final boolean setVariable(int variableId, Object value) {
    boolean variableSet = true;
    // Variable id 1 maps to setListener and 2 to setItem, the same ids the banner binding uses;
    // anything else returns false.
    if (1 == variableId) {
      setListener((BannerClickHandler) value);
    }
    else if (2 == variableId) {
      setItem((HomePagerBannerItem) value);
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
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }
  @Override
  public final void setItem(HomePagerBannerItem Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void onAction() {
    // Both fields are read at click time; with a null listener the click is ignored, and an unset
    // item reaches handleBannerClick as null.
    final BannerClickHandler handler = this.listener;
    // Test whether Listener != null
    if ((handler != null)) {

      final HomePagerBannerItem item = this.item;
      handler.handleBannerClick(item);
    }
  }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidation re-arms only the listener bit, so the next pass reattaches the
            // same callback.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
