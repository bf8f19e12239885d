/*
 * Concrete binding for the banner card layout. It maps the inflated views into slots, routes a tap
 * on the card to the click handler, and records which variables changed as bits in a mask, guarded
 * by synchronizing on this. Setting the handler or the item only marks a bit and requests a
 * rebind. executeBindings consumes the bits, and only the initial-binding bit leads to work, which
 * attaches the tap listener once. A tap then reads whichever handler and item are current at that
 * moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;
import view.listeners.ClickCallbackListener;

public final class HomePagerBannerIconBindingImpl extends HomePagerBannerBinding implements ClickCallbackListener.ClickCallback {

    /**
     * Maps view ids that carry no binding expression to slot indices in the array that mapBindings
     * fills; slot 0 is kept for the root card view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361964, 1);
        sViewsWithIds.put(com.calralia.paisabazar.R.id.icon, 2);
        sViewsWithIds.put(2131364226, 3);
        sViewsWithIds.put(2131364227, 4);
        sViewsWithIds.put(2131364228, 5);
        sViewsWithIds.put(2131364431, 6);
    }
    public final ClickCallbackListener clickCallback;

    public HomePagerBannerIconBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns seven slots, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private HomePagerBannerIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the tag that mapBindings read to locate the card, now that the reference is held
        // in a field.
        this.cardView.setTag(null);
        // Stores this binding on the root view under a keyed tag.
        root.setTag(2131362464, this);
        this.clickCallback = new ClickCallbackListener(this);
        // Sets only the initial-binding bit, replacing the all-ones field initializer, so the
        // first executeBindings attaches the tap listener.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        // Id 1 routes to the click handler and id 2 to the banner item; any other id returns
        // false, so the caller learns that the variable does not belong to this layout.
        if (1 == variableId) {
            setClickListener((BannerClickHandler) variable);
        }
        else if (2 == variableId) {
            setBannerItem((HomePagerBannerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setClickListener(BannerClickHandler ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // A new handler takes effect without a rebind because onClick reads the field at tap time;
        // the bit marks the change, but executeBindings acts on bit 0x4 alone.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setBannerItem(HomePagerBannerItem BannerItem) {
        this.bannerItem = BannerItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void onClick() {
        // localize variables for thread safety
        BannerClickHandler clickListener = this.clickListener;
        HomePagerBannerItem bannerItem = this.bannerItem;
        boolean clickListenerJavaLangObjectNull = false;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.handleBannerClick(bannerItem);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): bannerItem
        flag 2 (0x4L): initial binding
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
