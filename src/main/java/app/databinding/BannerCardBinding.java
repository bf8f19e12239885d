/*
 * Binds a banner card whose root is a MaterialCardView, so that a click on the card calls the
 * BannerClickHandler with the current banner item. The constructor maps the tagged views, sets bit
 * 0x4 and requests a rebind; the next executeBindings then sets mCallback as the card's click
 * listener. setItem and setListener store their values in the superclass and set bits 0x1 and 0x2,
 * which executeBindings clears without further work. onAction reads listener and item each time it
 * runs, so new values apply without reattaching anything.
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

public final class BannerCardBinding extends BannerSmallBinding implements ActionClickListener.Action {

    /**
     * Gives each tagged child its slot in the array from mapBindings. Slot 0, the card itself, is
     * found without an entry here.
     */
    public static final SparseIntArray sViewIds;

    /**
     * Bits: 0x1 item, 0x2 listener, 0x4 full rebind. executeBindings clears all of them but acts
     * only on 0x4.
     */
    public long mDirtyFlags;
    /**
     * Built once, with this binding as its Action, and set on the card during the first pass. It
     * stays the same object for the binding's whole life.
     */
    public final ActionClickListener mCallback;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.background_image, 1);
        sViewIds.put(R.id.close_button, 2);
        sViewIds.put(R.id.icon, 3);
        sViewIds.put(R.id.main_title_text, 4);
        sViewIds.put(R.id.sub_title_text, 5);
        sViewIds.put(R.id.tips_title_text, 6);
    }

    public BannerCardBinding(DataBindingComponent bindingComponent, @NonNull final View view) {
        // 7 is the number of slots: the card plus the six ids in sViewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, BannerCardBinding.sViewIds));
    }

    // bindings holds the layout's tagged views, indexed as in sViewIds
    private BannerCardBinding(DataBindingComponent bindingComponent, @NonNull final View view, Object[] bindings) {
        // Only slots 0, 4 and 6 (card, main title, tips title) reach the superclass. The
        // background image, close button, icon and subtitle are mapped but not kept.
        super(bindingComponent, view, (MaterialCardView) bindings[0], (TextView) bindings[4], (TextView) bindings[6]);
        this.mDirtyFlags = -1L;
        super.cardView.setTag(null);
        // Stores this binding on its root view, so the binding can be looked up again from that
        // view.
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new ActionClickListener(this);
        synchronized (this) {
            // Starting with 0x4 makes the first executeBindings attach the click listener.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public final void onAction() {
        // Both values are read at click time, so the latest setListener and setItem calls apply
        // without a rebind.
        final BannerClickHandler listener = super.listener;
        final HomePagerBannerItem item = super.item;
        // Without a listener the click is dropped; a null item is still passed on.
        if ((listener != null ? true : false)) {
            listener.handleBannerClick(item);
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Taking and clearing the flags in one synchronized block means a bit set by a setter
        // after this point is kept for the next pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only the full-rebind bit leads to work here; bits 0x1 and 0x2 are cleared and ignored.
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
        // Variable id 2 is the item and id 1 the listener. Any other id returns false, telling the
        // caller the variable was not accepted.
        if (2 == n) {
            this.setItem((HomePagerBannerItem) o);
        } else {
            if (1 != n) {
                b = false;
                return b;
            }
            this.setListener((BannerClickHandler) o);
        }
        return b;

    }

    @Override
    public final void setListener(BannerClickHandler listener) {
        super.listener = listener;
        synchronized (this) {
            // Bit 0x2 marks the listener here, the reverse of BannerCardSmallBinding, which uses
            // 0x1 for it.
            this.mDirtyFlags |= 0x2L;
        }
        // notifyChange reports every property as changed to registered observers before the rebind
        // is requested.
        notifyChange();
        super.requestRebind();
    }


    @Override
    public final void setItem(HomePagerBannerItem item) {
        super.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to 0x4 alone. Any pending 0x1 or 0x2 is dropped, which changes
            // nothing, since executeBindings ignores those bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }
}
