/*
 * Concrete image-banner binding that maps the card, image and subtitle views into slots and
 * attaches one tap listener to the card on the initial binding. The two setters record changes as
 * bits in a mask, guarded by synchronizing on this, and request a rebind. executeBindings clears
 * the mask and does work only for the initial-binding bit. Each tap forwards the banner item
 * current at that moment to the current click handler, if one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;
import view.listeners.ClickCallbackListener;

public final class HomePagerImageBindingImpl extends HomePagerImageBinding implements ClickCallbackListener.ClickCallback {

    /**
     * Ids without binding expressions map to slots 1 and 2; slot 0 holds the root card.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362895, 1);
        sViewsWithIds.put(2131364431, 2);
    }
    public final ClickCallbackListener clickCallback;

    public HomePagerImageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots hold the root card, the image view and the subtitle text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HomePagerImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the image, the card and the subtitle in that order, so slot
        // 1, slot 0 and slot 2 are passed.
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[2]
            );
        this.cardView.setTag(null);
        root.setTag(2131362464, this);
        this.clickCallback = new ClickCallbackListener(this);
        synchronized(this) {
            // Replaces the all-ones initializer with the initial-binding bit, so the first pass
            // attaches the tap listener.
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
        // Id 1 sets the handler and id 2 the item; any other id returns false.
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
        // Attached only on the initial binding or after invalidateAll; the same listener instance
        // serves every tap.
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

        // A null handler makes the tap do nothing; the item passed to the handler may be null.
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
            // Resets to just the initial-binding bit, so the next pass attaches the tap listener
            // again.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
