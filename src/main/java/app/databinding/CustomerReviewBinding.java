/*
 * Fills a customer review row from a CustomerReview: the date, name, subtitle and title texts,
 * plus an avatar chosen by gender. setVariable with id 2 stores the review, sets bit 0x1 and
 * requests a rebind; executeBindings then reads the review once and writes all five views. The
 * constructor and invalidateAll set bit 0x4, so the first pass writes the views even before any
 * review is set. In that case the texts are null and the non-male avatar is shown. The four star
 * icons are mapped but never changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ItemClickListener;
import com.calralia.paisabazar.R;
import com.pb.module.advisory.model.CustomerReview;

public final class CustomerReviewBinding extends CustomerReviewBaseBinding {

    /**
     * Only the four star icons need entries, at slots 6 to 9. Slots 0 to 5 are found without ids.
     */
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.star_icon_1, 6);
        sViewIds.put(R.id.star_icon_2, 7);
        sViewIds.put(R.id.star_icon_3, 8);
        sViewIds.put(R.id.star_icon_4, 9);
    }

    public CustomerReviewBinding(final DataBindingComponent bindingComponent, @NonNull final View view) {
        // 10 slots: the root, five bound views and four stars.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewIds));
    }

    // bindings holds the layout's tagged views, indexed as in sViewIds
    private CustomerReviewBinding(final DataBindingComponent bindingComponent, @NonNull final View view, Object[] bindings) {
        // Slot order is 1 avatar, 2 title, 3 subtitle, 4 name, 5 date. The superclass parameters
        // take them in the order date, icon, name, subtitle, title.
        super(bindingComponent, view, (TextView) bindings[5], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        super.dateView.setTag(null);
        super.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        super.nameView.setTag(null);
        super.subTitleView.setTag(null);
        super.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CustomerReview mCustomerReview = super.mCustomerReview;
        // 0x5 combines the review bit 0x1 with the full-rebind bit 0x4, so either bit refreshes
        // every view.
        final long reviewDirty = mDirtyFlags & 0x5L;
        String gender;
        String date = null;
        String title;
        String name;
        String subTitle;
        // With a null review all five values stay null, so the views are cleared instead of
        // keeping an older review's text.
        if (reviewDirty != 0L && mCustomerReview != null) {
            gender = mCustomerReview.getGender();
            date = mCustomerReview.getDate();
            title = mCustomerReview.getTitle();
            name = mCustomerReview.getName();
            subTitle = mCustomerReview.getSubTitle();
        } else {
            gender = null;
            title = null;
            subTitle = null;
            name = null;
        }
        if (reviewDirty != 0L) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // repeated passes with the same review do not reset the views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(super.dateView, date);
            final ImageView iconView = super.iconView;
            // avatar picked by the reviewer's gender
            if ("male".equals(gender)) {
                // The match is exact and case-sensitive: "male" gives this image, while "Male",
                // "female" or null give the one below.
                iconView.setImageResource(2131232817);
            } else {
                iconView.setImageResource(2131232717);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(super.nameView, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(super.subTitleView, subTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(super.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }


    @Override
    public final boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (2 == n) {
            this.mCustomerReview = (CustomerReview) o;
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            notifyChange();
            requestRebind();
        } else if (1 == n) {
            // The listener is stored without a dirty bit or a rebind, because executeBindings
            // reads no view data from it.
            super.mViewModel = (ItemClickListener) o;
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, which still passes the 0x5 mask, so the next
            // pass rewrites all views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
