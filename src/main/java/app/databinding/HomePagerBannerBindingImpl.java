/*
 * Concrete binding for the home pager banner: it maps nine view slots from the layout, attaches
 * one ActionClickListener to the card, and sends clicks to the current BannerClickHandler with the
 * current item. mDirtyFlags holds pending changes, with bit 1 for the item, 2 for the click
 * handler and 4 for a full rebind, which is the reverse of the first two bits in
 * BannerCardBindingImpl. Setters OR in their bit and request a rebind; executeBindings takes and
 * clears the bits under the lock, and only the full-rebind bit touches a view.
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

public final class HomePagerBannerBindingImpl extends HomePagerBannerBinding2 implements ActionClickListener.Action {
    public final ActionClickListener mcallback225;
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 8 come from these ids; slot 0 is not listed and is cast to the card in the
        // constructor.
        sparseIntArray.put(R.id.background, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.subtitleView, 4);
        sViewsWithIds.put(R.id.labelView, 5);
        // Slot 6 is keyed by a raw numeric id rather than an R.id name; its view becomes the
        // titleView field.
        sViewsWithIds.put(2131363179, 6);
        sViewsWithIds.put(R.id.offer, 7);
        sViewsWithIds.put(R.id.info, 8);
    }

    public HomePagerBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: slot 0 plus the eight table entries, whose highest slot is 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private HomePagerBannerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass order is title, subtitle, footer, card, label, value, so titleView gets
        // slot 6, subtitleView gets R.id.offer (slot 7), footerView gets R.id.info (slot 8),
        // labelView gets the R.id.titleView view (slot 3) and valueView gets the R.id.subtitleView
        // view (slot 4).
        super(bindingComponent, view, (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (MaterialCardView) bindings[0], (TextView) bindings[3], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // Clears the card's binding tag after mapBindings has used it; the root then records this
        // binding under R.id.dataBinding.
        this.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mcallback225 = new ActionClickListener(this);
        synchronized (this) {
            // Only the full-rebind bit is left pending, so the first executeBindings attaches the
            // click listener.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // view.listeners.ActionClickListener.Action
    public final void onAction() {
        // Both fields are read at click time, so a later setItem changes what the next click sends
        // without rebinding any view; a null handler drops the click.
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
        // Example: setClickListener leaves the flags at 2, and 2 & 4 is 0, so the existing
        // listener stays; it reads the new handler at click time anyway.
        if ((dirtyFlags & 4) != 0) {
            this.cardView.setOnClickListener(this.mcallback225);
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
        // Here id 2 is the item and id 1 the click handler; unknown ids return false and leave the
        // flags untouched.
        if (2 != variableId) {
            if (1 != variableId) {
                return false;
            }
            setClickListener((BannerClickHandler) variable);
        } else {
            setItem((HomePagerBannerItem) variable);
        }
        return true;
    }

    @Override // app.databinding.HomePagerBannerBinding2
    public final void setClickListener(@Nullable BannerClickHandler Clicklistener) {
        this.clickListener = Clicklistener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Observers of the binding are told first, then a rebind is scheduled.
        notifyChange();
        super.requestRebind();
    }

    @Override // app.databinding.HomePagerBannerBinding2
    public final void setItem(@Nullable HomePagerBannerItem Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole flag set with only the full-rebind bit, which reattaches the
            // card's listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so any change reported here never causes a rebind.
        return false;
    }
}
