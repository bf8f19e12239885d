/*
 * Binds a banner card whose only dynamic behaviour is its click: the card gets a click listener,
 * and each click passes the current item to the current handler. Setters store a variable, set its
 * dirty bit and request a rebind. executeBindings takes and clears the bits under the object's
 * lock and acts only on bit 0x4, which the constructor and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;
import view.listeners.ClickCallbackListener;

public final class BannerGroupBindingImpl extends BannerGroupBinding  implements ClickCallbackListener.ClickCallback {

  @NonNull
  public final FrameLayout rootLayout;


  /**
   * Bit 0x1 is listener, 0x2 is item and 0x4 is a full rebind; the constructor replaces the -1
   * starting value with 4.
   */
  public long mDirtyFlags = -1;


  public BannerGroupBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 6-slot array: slot 0 is the root, slot 1 is the card, and slots 2 to 5
    // are the text views whose ids sViewsWithIds maps to those slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private BannerGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialCardView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
    this.rootLayout = (FrameLayout) bindings[0];
    // Clearing the tags removes the binding tags that mapBindings used to find these views.
    this.rootLayout.setTag(null);
    this.cardView.setTag(null);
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
    // Example: after construction the flags are 4, so the first pass sets the listener; a later
    // setItem leaves only 0x2, which this pass clears without touching any view.
    if ((dirtyFlags & 0x4) != 0) {
      this.cardView.setOnClickListener(mCallback);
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
  public final boolean setVariable(int variableId, Object
      variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setListener((BannerClickHandler) variable);
    }
    else if (2 == variableId) {
      setItem((HomePagerBannerItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setListener(BannerClickHandler listener) {
    this.listener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }

    notifyChange();
    requestRebind();
  }

  @Override
  public final void setItem(HomePagerBannerItem item) {
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }
  public static final SparseIntArray sViewsWithIds;
  static {
    SparseIntArray tempOriginalViewsWithIds = new SparseIntArray();
    tempOriginalViewsWithIds.put(2131364226,2);
    tempOriginalViewsWithIds.put(2131364227,3);
    tempOriginalViewsWithIds.put(2131364228,4);
    tempOriginalViewsWithIds.put(2131364229,5);
    sViewsWithIds = tempOriginalViewsWithIds;
  }


  @Override
  public final void onClick() {

    BannerClickHandler listener = this.listener;
    HomePagerBannerItem item = this.item;
    boolean flag = false;


    // listener and item are read when the click happens, so a handler set after binding still
    // receives the latest item; a null listener makes the click do nothing, while a null item is
    // passed on unchanged.
    flag = (listener) != (null);
    if (flag) {



      listener.handleBannerClick(item);
    }
  }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
