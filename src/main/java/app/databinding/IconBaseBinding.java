package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the icon row's data binding (IconLinearBinding): the row declares no variables and
 * observes no fields.
 */
public abstract class IconBaseBinding extends ViewDataBinding {

    protected IconBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
