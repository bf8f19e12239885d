/*
 * Data-binding class for a list item whose root is a LinearLayout. The constructor maps the root,
 * tags it with this binding and schedules a first rebind. A bitmask of dirty flags, read and
 * written under a lock on this object, tracks pending work: invalidation sets it and executing
 * bindings clears it.
 */
package bills.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jalsania.paisatrackr.R;

import binding.ItemClickListener;

public final class ItemLayoutBinding extends LayoutBindingBase {
    public long mDirtyFlags;

    public ItemLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View pRoot) {
        super(bindingComponent, pRoot);
        this.mDirtyFlags = -1;

        // Asks for one mapped view, and element 0 is cast to the item's LinearLayout.
        Object[]     bindings = mapBindings(bindingComponent, pRoot, 1, null, null);
        LinearLayout lLayout  = (LinearLayout) bindings[0];

        lLayout.setTag(null);
        pRoot.setTag(R.id.dataBinding, this);

        synchronized (this) {
            this.mDirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int pVariableId, Object pVariable) {
        boolean lResult = true;

        // Variable id 1 stores the click handler in viewModel, and id 2 is accepted as a String
        // without being kept. Any other id returns false, so the caller knows it was not handled.
        if (1 == pVariableId) {
            this.viewModel = (ItemClickListener) pVariable;
        } else if (2 == pVariableId) {
            String lBinding_2 = (String) pVariable;
        } else {
            lResult = false;
        }

        return lResult;
    }

    @Override
    public final void executeBindings() {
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
