/*
 * Implements a data binding with no variables over a ConstraintLayout root and a title view: the
 * constructor finds them through mapBindings, and a binding pass only clears the dirty flag.
 * Neither view is kept in a field, and setVariable accepts every id without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calralia.paisabazar.R;

public final class TitleItemBindingImpl extends ViewBaseBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long mDirtyFlags = -1L;
  static {
    VIEW_IDS.put(R.id.title, 1);
  }

  public TitleItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root at 0 and the title at 1 from VIEW_IDS.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
  }

  @SuppressWarnings("this-escape")
  private TitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    final AppCompatTextView bindingView;
    bindingView = (AppCompatTextView) bindings[1];

    final ConstraintLayout childView;
    childView = (ConstraintLayout) bindings[0];
    childView.setTag(null);
    root.setTag(2131362464, this);

    synchronized (this) {
      // Replaces the initial -1 with one pending bit; the requested pass clears it, after which
      // hasPendingBindings is false.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    // Returns true for any id and value, so a caller setting a variable on this binding never gets
    // false.
    boolean variableSet = true;
    return variableSet;
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Re-arms the single bit; the next pass clears it with no view changes.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
