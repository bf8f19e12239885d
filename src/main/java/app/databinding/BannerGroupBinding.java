/*
 * Holds the views of a banner card with title, subtitle, detail and footer text, plus the click
 * handler and banner item it binds. The abstract setters leave dirty tracking and view updates to
 * a subclass such as BannerGroupBindingImpl. inflate asks ViewDataBinding to build the binding
 * registered for the layout, passing no binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;

public abstract class BannerGroupBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public BannerGroupBinding(Object component, View view,
                              MaterialCardView cardView, TextView titleView, TextView subtitleView, TextView detailView, TextView footerView) {
        // Passing 0 means no local fields are observed, so this binding's own fields never trigger
        // onFieldChange.
        super(component, view, 0);
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.footerView = footerView;
    }

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView footerView;

    /**
     * These fields are public and mutable: writing them directly skips setListener and setItem, so
     * no dirty bit is set and no rebind is requested.
     */
    public BannerClickHandler listener;

    public HomePagerBannerItem item;

    public abstract void setListener(BannerClickHandler listener);
    public abstract void setItem(HomePagerBannerItem item);

    /**
     * Inflates R.layout.banner_group as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static BannerGroupBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<BannerGroupBinding>inflateInternal(inflater, com.calralia.paisabazar.R.layout.banner_group, root, attachToRoot, null);
    }
}
