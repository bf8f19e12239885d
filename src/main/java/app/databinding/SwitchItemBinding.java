/*
 * Exposes a switch and its status text from a data-bound item layout; bind wraps an existing view
 * in SwitchItemBindingImpl, which finds the views by id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchItemBinding extends ViewDataBinding {
  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final TextView statusView;

  public SwitchItemBinding(Object _bindingComponent, View _root,
      SwitchMaterial toggle, TextView statusView) {
    super(_bindingComponent, _root, 0);
    this.toggle = toggle;
    this.statusView = statusView;
  }

  public static SwitchItemBinding bind(@NonNull View view) {
    // Passes a null component, so no DataBindingComponent is used.
    return new SwitchItemBindingImpl(null, view);
  }
}
