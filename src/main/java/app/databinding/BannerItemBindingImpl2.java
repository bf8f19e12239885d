/*
 * Binds a banner card whose root view is itself the card, attaching one click listener and
 * forwarding each click to the current handler with the current item. Variable setters record
 * dirty bits 0x1 and 0x2 and request a rebind. executeBindings reacts only to 0x4, set by the
 * constructor and invalidateAll, so the listener is attached on the first pass and again after a
 * full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calralia.paisabazar.R;
import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;
import view.listeners.ClickCallbackListener;

public final class BannerItemBindingImpl2 extends BannerItemBinding5 implements ClickCallbackListener.ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    public final ClickCallbackListener mCallback4;
    /**
     * -1 marks every bit until the constructor sets 4, the full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public BannerItemBindingImpl2(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6-slot array holds the root in slot 0 and the views whose ids sViewsWithIds maps to
        // slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, BannerItemBindingImpl2.sViewsWithIds));
    }

    private BannerItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes cardView, and slots 3, 4 and 5 become the title, subtitle and
        // detail views, in that order.
        super(bindingComponent, root, (MaterialCardView)bindings[0], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[5]);
        this.cardView.setTag(null);
        root.setTag(2131362464, this);
        this.mCallback4 = new ClickCallbackListener(this);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a setter running at the same time
        // sets its bit for the next pass instead of having it lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 4L) != 0L) {
            this.cardView.setOnClickListener(this.mCallback4);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int dirtyFlag, Object variable) {
        boolean variableSet = true;
        boolean flag;
        // Ids 1 and 2 select listener and item; any other id returns false, so the caller knows
        // the variable was not set here. A value of the wrong type throws ClassCastException.
        if (1 == dirtyFlag) {
            this.setListener((BannerClickHandler)variable);
            flag = variableSet;
        } else if (2 == dirtyFlag) {
            this.setItem((HomePagerBannerItem)variable);
            flag = variableSet;
        } else {
            flag = false;
        }

        return flag;
    }

    @Override
    public final void setListener(BannerClickHandler item) {
        this.listener = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setItem(HomePagerBannerItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void onClick() {
        BannerClickHandler listener = this.listener;
        HomePagerBannerItem item = this.item;
        // Only a null handler stops the call; a null item is still passed on.
        if ((listener != null ? 1 : 0) != 0) {
            listener.handleBannerClick(item);
        }

    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131361964, 1);
        viewsWithIds.put(R.id.icon, 2);
        viewsWithIds.put(2131364226, 3);
        viewsWithIds.put(2131364227, 4);
        viewsWithIds.put(2131364228, 5);
        sViewsWithIds = viewsWithIds;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
