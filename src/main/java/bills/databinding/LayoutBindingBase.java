/*
 * Base data binding that holds the click-handler variable and registers zero observable local
 * fields with ViewDataBinding.
 */
package bills.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import binding.ItemClickListener;

public abstract class LayoutBindingBase extends ViewDataBinding {
    public ItemClickListener viewModel;

    public LayoutBindingBase(Object bindingComponent, View pRoot) {
        super(bindingComponent, pRoot, 0);
    }
}
