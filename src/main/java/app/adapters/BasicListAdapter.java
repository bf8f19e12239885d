/*
 * Generic ArrayAdapter subclass whose only constructor passes a null context and layout resource 0
 * to the superclass.
 */
package app.adapters;

import android.widget.ArrayAdapter;

public final class BasicListAdapter<T> extends ArrayAdapter<T> {
    protected BasicListAdapter() {
        super(null, 0);
    }
}
