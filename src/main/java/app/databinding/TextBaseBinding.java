/*
 * Base for a header row binding that holds a title and a divider, plus a text value that
 * subclasses push into the title through setText. inflate creates the row and returns
 * HomeProductsHeaderBindingImpl, whose constructor maps the views and schedules the first rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

    public static final int NO_FLAGS;

    public String text;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    static {
        // Passed to ViewDataBinding as the count of observable local fields, so none are tracked.
        NO_FLAGS = 0;
    }

    public TextBaseBinding(Object component, View root, TextView title,
                     View divider) {
        super(component, root, NO_FLAGS);
        this.title = title;
        this.divider = divider;
    }

    /** Inflates one home list header row (R.layout.home_products_header) and binds it. */
    @NonNull
    public static TextBaseBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                          android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.home_products_header, parent, false);
        if (attachToParent) parent.addView(root);
        // The returned instance has already requested its first rebind, so its title is filled on
        // the next binding pass.
        return new HomeProductsHeaderBindingImpl(null, root);
    }

    public abstract void setText(String text);
}
