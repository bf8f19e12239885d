/*
 * Implements the banner_item binding: the views are found once through mapBindings, the card gets
 * a click listener on the first binding pass, and clicks are forwarded with the current item to
 * the BannerClickHandler. mDirtyFlags, changed under synchronized(this), records what changed; the
 * setters and invalidateAll set bits and call requestRebind, and executeBindings takes and clears
 * the bits. Only bit 0x4 has an effect there, so item and listener are never pushed into views;
 * onAction reads both fields when the click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calralia.paisabazar.R;
import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;
import view.listeners.ActionClickListener;

public final class BannerItemBindingImpl extends BannerItemBinding implements ActionClickListener.Action {

  /**
   * Maps view ids to slot numbers in the array mapBindings fills; slot 0 has no entry here, and
   * the constructor reads the card from it.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  // bit 0: item, bit 1: listener, bit 2: click listener still to be attached
  public long mDirtyFlags = -1L;
  /**
   * The one listener object put on the card; it is built around this binding as its Action.
   */
  public final ActionClickListener callback;
  static {
    VIEW_IDS.put(2131363884, 1);
    VIEW_IDS.put(2131362826, 2);
    VIEW_IDS.put(2131363131, 3);
    VIEW_IDS.put(2131363178, 4);
    VIEW_IDS.put(2131364346, 5);
    VIEW_IDS.put(2131364286, 6);
    VIEW_IDS.put(2131362783, 7);
    VIEW_IDS.put(2131363085, 8);
    VIEW_IDS.put(2131364329, 9);
    VIEW_IDS.put(2131364050, 10);
    VIEW_IDS.put(2131363179, 11);
    VIEW_IDS.put(2131363180, 12);
    VIEW_IDS.put(2131363181, 13);
    VIEW_IDS.put(2131362048, 14);
    VIEW_IDS.put(R.id.icon, 15);
  }

  public BannerItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the slot count; it must exceed every slot number in VIEW_IDS (1 to 15), so a new view
    // needs both a new entry and a larger count.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEW_IDS));
  }

  /**
   * The constructor hands this to ActionClickListener and stores it in the root's tag before
   * construction finishes, which is what the suppressed warning is about.
   */
  @SuppressWarnings("this-escape")
  private BannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts pick slots by the numbers in VIEW_IDS, in the order of the base constructor's
    // parameters; a slot whose view is of another class throws ClassCastException when the binding
    // is built. Slots 1, 2 and 10 are read into locals below and not stored on the binding.
    super(bindingComponent, root,
        (AppCompatButton) bindings[14],
        (LinearLayout) bindings[7],
        (AppCompatImageView) bindings[15],
        (AppCompatImageView) bindings[3],
        (ImageView) bindings[8],
        (AppCompatTextView) bindings[4],
        (TextView) bindings[11],
        (TextView) bindings[12],
        (TextView) bindings[13],
        (MaterialCardView) bindings[0]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        );

    final ConstraintLayout bindingView4;
    bindingView4 = (ConstraintLayout) bindings[2];

    final ConstraintLayout bindingView1;
    bindingView1 = (ConstraintLayout) bindings[1];

    final ConstraintLayout bindingView10;
    bindingView10 = (ConstraintLayout) bindings[10];

    this.card.setTag(null);
    // Stores this binding on the root under a keyed tag, so code holding only the root view can
    // get the binding back with getTag on that key.
    root.setTag(2131362464, this);

    callback = new ActionClickListener(this);
    synchronized (this) {
      // Replaces the initial -1, which made hasPendingBindings true from the start, so only the
      // listener bit is pending; the first executeBindings then attaches callback to the card.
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
    // Snapshot and clear happen under one lock, so a setter running during this pass sets its bit
    // for the next pass instead of having it lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the 0x4 bit leads to work; passes started by setItem (0x1) or setListener (0x2) just
    // clear the flags. Example: setItem alone leaves flags at 0x1, 0x1 & 0x4 is 0, and the card
    // listener stays as it was.
    if ((dirtyFlags & 0x4L) != 0) {
      this.card.setOnClickListener(callback);
    }
  }
  @Override
  public final boolean setVariable(int variableId, Object value) {
    boolean variableSet = true;
    // Variable id 2 goes to setItem and 1 to setListener; any other id returns false to say this
    // binding did not take it. A value of the wrong class throws ClassCastException at the cast.
    if (2 == variableId) {
      setItem((com.pb.module.home.view.model.HomePagerBannerItem) value);
    }
    else if (1 == variableId) {
      setListener((BannerClickHandler) value);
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
    // notifyChange tells any registered property callbacks that all properties may have changed.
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
  public final void onAction() {
    // The fields are read when the click comes, not when they were set, so the latest item and
    // listener are used; with no listener the click is dropped, and an unset item is passed on as
    // null.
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
            // Resets the flags to the listener bit only, so a full invalidation just reattaches
            // the same callback to the card.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given a field count of 0, so no observable fields are
        // registered and there is nothing to react to.
        return false;
    }
}
