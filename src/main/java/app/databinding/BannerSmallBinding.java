/*
 * Holds a compact banner card's card view, title and subtitle, together with its click handler and
 * banner item. The two setters are abstract, so a subclass decides how setting a variable marks
 * the binding dirty. inflate returns whatever binding ViewDataBinding creates for the layout, cast
 * to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;

public abstract class BannerSmallBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public BannerSmallBinding(Object component, View view,
                              MaterialCardView cardView, TextView titleView, TextView subtitleView) {
        // With zero observed fields, no property-change listeners are registered through this
        // binding's field slots.
        super(component, view, 0);
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * These public fields can be read and written directly; only the setters can trigger a rebind.
     */
    public BannerClickHandler listener;

    public HomePagerBannerItem item;

    public abstract void setListener(BannerClickHandler listener);
    public abstract void setItem(HomePagerBannerItem item);

    /**
     * Inflates R.layout.banner_small as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static BannerSmallBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<BannerSmallBinding>inflateInternal(inflater, com.calralia.paisabazar.R.layout.banner_small, root, attachToRoot, null);
    }
}
