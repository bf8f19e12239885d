/*
 * Minimal ViewDataBinding base that passes zero observable local fields to its superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class ViewBaseBinding extends ViewDataBinding {

    public ViewBaseBinding(Object object, View view) {
        super(object, view, 0);
    }
}
