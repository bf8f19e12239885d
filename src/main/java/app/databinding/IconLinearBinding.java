/*
 * Binds a layout with a LinearLayout root and one tagged icon but binds no data: executeBindings
 * only clears the dirty flags. The constructor and invalidateAll set bit 0x1 and request a rebind,
 * so hasPendingBindings returns true until the first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calralia.paisabazar.R;

public final class IconLinearBinding extends IconBaseBinding {
    public static final SparseIntArray sViewIds;


    public long mDirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        (sViewIds = sparseIntArray).put(R.id.icon, 1);
    }

    public IconLinearBinding(final DataBindingComponent bindingComponent, @NonNull final View view) {
        // 2 slots: the root and the icon. The icon is mapped but not kept.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, IconLinearBinding.sViewIds));
    }

    // bindings holds the layout's tagged views, indexed as in sViewIds
    private IconLinearBinding(final DataBindingComponent bindingComponent, @NonNull final View view, Object[] bindings) {
        // The superclass takes no view references, so only the root from bindings is used.
        super(bindingComponent, view);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No view depends on the flags, so clearing them is the whole pass.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }


    @Override
    public final boolean setVariable(final int n, final Object o) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 makes hasPendingBindings return true again until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
