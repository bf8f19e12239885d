/*
 * Declares the card, title, subtitle and detail views of a banner card layout, plus two variables:
 * a click handler and a banner item. A concrete subclass must implement the two setters and the
 * rebinding logic. inflate hands the layout to ViewDataBinding, which creates the binding
 * registered for it and returns it typed as this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;

public abstract class BannerCardBinding3 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public BannerCardBinding3(Object component, View view,
                              MaterialCardView cardView, TextView titleView, TextView subtitleView, TextView detailView) {
        // The 0 tells ViewDataBinding that this binding watches no observable fields, so no
        // field-change callbacks are registered for it.
        super(component, view, 0);
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView detailView;

    /**
     * Assigning listener or item directly bypasses the abstract setters, which are where a
     * subclass can mark the binding dirty and request a rebind.
     */
    public BannerClickHandler listener;

    public HomePagerBannerItem item;

    public abstract void setListener(BannerClickHandler listener);
    public abstract void setItem(HomePagerBannerItem item);

    /**
     * Inflates R.layout.banner_card3 as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static BannerCardBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<BannerCardBinding3>inflateInternal(inflater, com.calralia.paisabazar.R.layout.banner_card3, root, attachToRoot, null);
    }
}
