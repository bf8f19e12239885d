/*
 * Binds a small banner card whose root is a MaterialCardView, so that a click on the card calls
 * the BannerClickHandler with the current item. Construction maps six view slots, sets the
 * full-rebind bit 0x4 and requests a rebind; the next executeBindings sets mCallback as the card's
 * click listener. setListener and setItem store their values in the superclass and set bits 0x1
 * and 0x2. Those bits start a pass that does no view work, because onAction reads both values only
 * when it runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.adapter.BannerClickHandler;
import view.listeners.ActionClickListener;
import com.calralia.paisabazar.R;
import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

public final class BannerCardSmallBinding extends BannerCardBinding3 implements ActionClickListener.Action {

    /**
     * Slot numbers for the five tagged children. The card itself, slot 0, needs no entry.
     */
    public static final SparseIntArray sViewIds;

    /**
     * Bits: 0x1 listener, 0x2 item, 0x4 full rebind. Only 0x4 causes view work.
     */
    public long mDirtyFlags;
    public final ActionClickListener mCallback;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.close_button, 1);
        sViewIds.put(R.id.icon, 2);
        sViewIds.put(R.id.main_title_text, 3);
        sViewIds.put(R.id.sub_title_text, 4);
        sViewIds.put(R.id.tips_title_text, 5);
    }

    public BannerCardSmallBinding(final DataBindingComponent bindingComponent, @NonNull final View view) {
        // 6 slots: the card plus the five ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewIds));
    }

    // bindings holds the layout's tagged views, indexed as in sViewIds
    private BannerCardSmallBinding(final DataBindingComponent bindingComponent, @NonNull final View view, Object[] bindings) {
        // Slots 0, 3, 4 and 5 (card, main title, subtitle, tips title) go to the superclass. The
        // close button and icon are mapped but not kept.
        super(bindingComponent, view, (MaterialCardView) bindings[0], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.mDirtyFlags = -1L;
        super.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new ActionClickListener(this);
        synchronized (this) {
            // Starting with 0x4 makes the first pass attach the click listener.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public final void onAction() {
        // Both values are read at click time, so setters called after binding apply at once.
        final BannerClickHandler listener = super.listener;
        final HomePagerBannerItem item = super.item;
        // Without a listener the click is ignored; a null item is passed on unchanged.
        if ((listener != null ? true : false)) {
            listener.handleBannerClick(item);
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Swapping the flags to zero under the lock means a setter that runs meanwhile leaves its
        // bit for the next pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            super.cardView.setOnClickListener(mCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }


    @Override
    public final boolean setVariable(int n, Object o) {
        boolean b = true;
        // Id 1 is the listener and id 2 the item; other ids return false.
        if (1 == n) {
            this.setListener((BannerClickHandler) o);
        } else if (2 == n) {
            this.setItem((HomePagerBannerItem) o);
        } else {
            b = false;

        }
        return b;
    }


    @Override
    public final void setListener(BannerClickHandler listener) {
        super.listener = listener;
        synchronized (this) {
            // Here 0x1 marks the listener, whereas BannerCardBinding uses 0x2 for it.
            this.mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }


    @Override
    public final void setItem(HomePagerBannerItem item) {
        super.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting the flags to 0x4 makes the next pass set the same listener on the card
            // again.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
}
