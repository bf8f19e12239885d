package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pb.module.home.view.adapter.HomeProductsAdapter;
import com.pb.module.home.view.model.HomeProduct;

/**
 * Base for product row bindings. listener and item are public mutable fields that subclasses set
 * in setListener and setItem. NO_FLAGS is always 0 and goes to the ViewDataBinding constructor.
 */
public abstract class ProductBaseBinding extends ViewDataBinding {

    public static final int NO_FLAGS;

    public HomeProductsAdapter.ProductClickListener listener;

    public HomeProduct item;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    static {
        NO_FLAGS = 0;
    }

    public ProductBaseBinding(Object component, View root, ImageView icon, ImageView arrow, TextView name,
                        TextView price) {
        super(component, root, NO_FLAGS);
        this.icon = icon;
        this.arrow = arrow;
        this.name = name;
        this.price = price;
    }

    /** Inflates one home product row (R.layout.product_item) and binds it. */
    @NonNull
    public static ProductBaseBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                             android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.product_item, parent, false);
        if (attachToParent) parent.addView(root);
        return new ProductItemBinding(null, root);
    }

    public abstract void setListener(HomeProductsAdapter.ProductClickListener listener);
    public abstract void setItem(HomeProduct item);
}
