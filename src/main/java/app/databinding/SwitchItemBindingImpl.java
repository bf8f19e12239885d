/*
 * Binds a card containing a switch and a status label without binding any data. The only dirty
 * bit, 1, marks a pending full rebind, and executeBindings simply clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchItemBindingImpl extends SwitchItemBinding {
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;

  public SwitchItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: slot 0 is the card root, and sViewsWithIds puts the views with the three listed
    // ids in slots 1, 2 and 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SwitchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 becomes toggle and slot 2 becomes statusView, because the constructor takes the
    // switch first.
    super(bindingComponent, root, (SwitchMaterial)bindings[3], (TextView)bindings[2]);
    ((MaterialCardView)bindings[0]).setTag(null);
    root.setTag(2131362464, this);
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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

    // Reports success for every variable id without storing anything or setting a dirty bit.
    return true;
  }

  static {
    SparseIntArray tempOriginalViewsWithIds = new SparseIntArray();
    tempOriginalViewsWithIds.put(2131363127,1);
    tempOriginalViewsWithIds.put(2131364455,2);
    tempOriginalViewsWithIds.put(2131364068,3);
    sViewsWithIds = tempOriginalViewsWithIds;
  }

}
