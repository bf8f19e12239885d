/*
 * Pushes a header string into the title TextView of a home product header row. setText stores the
 * string and sets bit 0x1, and the constructor and invalidateAll set the full-rebind bit 0x2.
 * executeBindings copies text into the title when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class HomeProductsHeaderBindingImpl extends TextBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // The only id-mapped view goes to slot 2, which the constructor passes on as the divider.
    sViewsWithIds.put(2131364796, 2);
  }

  public HomeProductsHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are filled, read by the constructor as 0 the ConstraintLayout root, 1 the title
    // and 2 the divider.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private HomeProductsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.title.setTag(null);
    // Stores this binding on root under a fixed tag key, so a later lookup from the view returns
    // this object.
    root.setTag(2131362464, this);
    // mark every binding dirty so the first pass binds all of them
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (2 == variableId) {
      // Variable id 2 takes a String, and a value of another type throws ClassCastException. Any
      // other id returns false and changes nothing.
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setText(java.lang.String Text) {
    this.text = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String text = this.text;
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // Example: after setText("Loans") the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // title shows "Loans". After invalidateAll the flags are 0x2, and the current text is
        // applied again.
        TextViewBindingAdapter.setText(this.title, text);
    }
  }
}
/* flag mapping
    flag 0 (0x1L): text
    flag 1 (0x2L): null
  flag mapping end*/
