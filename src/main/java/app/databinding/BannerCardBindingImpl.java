/*
 * Concrete binding for the banner card: it locates the card's views through mapBindings, attaches
 * one ActionClickListener to the card, and sends clicks to the current BannerClickHandler with the
 * current item. Pending changes live in mDirtyFlags: bit 1 is the click handler, 2 the item and 4
 * a full rebind. Setters OR in their bit and request a rebind, and executeBindings takes and
 * clears the flags under the object's lock. Only the full-rebind bit changes a view, because the
 * handler and item are read at click time rather than copied into views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calralia.paisabazar.R;
import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;
import view.listeners.ActionClickListener;

public final class BannerCardBindingImpl extends BannerCardBinding2 implements ActionClickListener.Action {
    /**
     * One listener instance, created in the constructor and attached to the card on each full
     * rebind.
     */
    public final ActionClickListener mcallback228;
    /**
     * Bit set of pending changes; outside the constructor it is read and written only inside
     * synchronized(this).
     */
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array that mapBindings fills; slot 0 is not in this table
        // and is cast to the card below.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.background, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.subtitleView, 4);
        sViewsWithIds.put(R.id.valueView, 5);
    }

    public BannerCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is one more than the highest slot, 5, used in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private BannerCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes card, title, subtitle and value, so slots 0, 3, 4 and 5 are kept;
        // slots 1 and 2 are located but stored in no field.
        super(bindingComponent, view, (MaterialCardView) bindings[0], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        // -1 sets every bit, and the value is replaced by 4 a few lines down, so the first
        // executeBindings sees only the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to find the card; the next line stores this binding
        // under R.id.dataBinding so it can be looked up from the root view.
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mcallback228 = new ActionClickListener(this);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Schedules executeBindings, whose first pass attaches the click listener.
        requestRebind();
    }

    @Override // view.listeners.ActionClickListener.Action
    public final void onAction() {
        // Both fields are copied at click time, so a later setItem changes what the next click
        // sends without any rebind; a null item is passed on as is, while a null handler makes the
        // click a no-op.
        BannerClickHandler bannerClickHandler = this.clickListener;
        HomePagerBannerItem homePagerBannerItem = this.item;
        if (bannerClickHandler != null) {
            bannerClickHandler.handleBannerClick(homePagerBannerItem);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: after setItem the flags are 2, and 2 & 4 is 0, so the listener is not
        // reattached; after construction or invalidateAll they are 4 and it is.
        if ((dirtyFlags & 4) != 0) {
            this.cardView.setOnClickListener(this.mcallback228);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 goes to setClickListener and id 2 to setItem; any other id returns false
        // so the caller knows the variable is not part of this layout, and a value of the wrong
        // type fails the cast.
        if (1 != variableId) {
            if (2 != variableId) {
                return false;
            }
            setItem((HomePagerBannerItem) variable);
        } else {
            setClickListener((BannerClickHandler) variable);
        }
        return true;
    }

    @Override // app.databinding.BannerCardBinding2
    public final void setClickListener(@Nullable BannerClickHandler Clicklistener) {
        this.clickListener = Clicklistener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers of the binding are told first, then executeBindings is scheduled.
        notifyChange();
        super.requestRebind();
    }

    @Override // app.databinding.BannerCardBinding2
    public final void setItem(@Nullable HomePagerBannerItem Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits 1 and 2 are dropped; executeBindings does
            // not act on them anyway.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requests a rebind.
        return false;
    }
}
