/*
 * Base data binding for a layout with no named views and no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchBaseBinding extends ViewDataBinding {

  public SwitchBaseBinding(Object component, View root) {
    super(component, root, 0);
  }
}
