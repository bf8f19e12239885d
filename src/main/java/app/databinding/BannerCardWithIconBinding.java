/*
 * Binds a banner card with an icon slot, built on BannerCardBaseBinding, and passes clicks on the
 * card to the handler in mCallback with the banner in mBanner. The constructor maps five slots,
 * sets bit 0x4 and requests a rebind, so the first executeBindings sets mCallback2 as the card's
 * click listener. setBannerCallback and setBannerItem write the base fields and set bits 0x1 and
 * 0x2. onAction reads those fields each time it runs, so new values take effect without a rebind.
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

public final class BannerCardWithIconBinding extends BannerCardBaseBinding implements ActionClickListener.Action {

    public static final SparseIntArray sViewIds;

    public long mDirtyFlags;
    /**
     * Named mCallback2 because the base already has mCallback, the BannerClickHandler. This one is
     * the click listener set on the card view.
     */
    public final ActionClickListener mCallback2;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.icon, 1);
        sViewIds.put(R.id.main_title_text, 2);
        sViewIds.put(R.id.sub_title_text, 3);
        sViewIds.put(R.id.tips_title_text, 4);
    }

    public BannerCardWithIconBinding(final DataBindingComponent bindingComponent, @NonNull final View view) {
        // 5 slots: card, icon, main title, subtitle and tips title.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewIds));
    }

    // bindings holds the layout's tagged views, indexed as in sViewIds
    private BannerCardWithIconBinding(final DataBindingComponent bindingComponent, @NonNull final View view, Object[] bindings) {
        // The base takes slot 0 as cardView, slot 2 as titleView, slot 3 as subTitleView and slot
        // 4, the tips title, as priceView. The icon at slot 1 is not kept.
        super(bindingComponent, view, (MaterialCardView) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        super.cardView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback2 = new ActionClickListener(this);
        synchronized (this) {
            // Starting with 0x4 makes the first pass attach mCallback2.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public final void onAction() {
        // Both base fields are read now, at click time, not at bind time.
        final BannerClickHandler mCallback = super.mCallback;
        final HomePagerBannerItem mBanner = super.mBanner;
        // A null handler drops the click; a null banner is passed through.
        if ((mCallback != null ? true : false)) {
            mCallback.handleBannerClick(mBanner);
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // One synchronized swap, so any bit set after it is kept for the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only 0x4 leads to work, and that work sets the same listener on the card again.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            super.cardView.setOnClickListener(mCallback2);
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
        // Id 1 is the callback and id 2 the banner; other ids return false.
        if (1 == n) {
            this.setBannerCallback((BannerClickHandler) o);
        } else if (2 == n) {
            this.setBannerItem((HomePagerBannerItem) o);
        } else {
            b = false;

        }
        return b;
    }


    @Override
    public final void setBannerCallback(BannerClickHandler mCallback) {
        super.mCallback = mCallback;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Observers are told every property changed before the rebind is requested.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setBannerItem(HomePagerBannerItem mBanner) {
        super.mBanner = mBanner;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any pending 0x1 or 0x2 is dropped, which changes nothing, since executeBindings
            // ignores those bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since no observable fields are tracked.
        return false;
    }
}
