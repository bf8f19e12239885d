/*
 * Abstract data binding for a banner card: it holds the card, three text views, and the click
 * handler and banner item that subclasses receive through setClickListener and setItem. inflate
 * hands the layout id to ViewDataBinding.inflateInternal, which returns the concrete binding
 * registered for that layout, so callers get a subclass instance rather than this type itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;

public abstract class BannerCardBinding2 extends ViewDataBinding {
    public static final int NONE = 0;
    @NonNull
    public final MaterialCardView cardView;
    /**
     * Not final and set only through the subclass setter; the card's click handler reads it when a
     * click arrives, and while it is null clicks do nothing.
     */
    public BannerClickHandler clickListener;
    public HomePagerBannerItem item;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;

    public abstract void setClickListener(@Nullable BannerClickHandler bannerClickHandler);

    public abstract void setItem(@Nullable HomePagerBannerItem homePagerBannerItem);

    public BannerCardBinding2(@Nullable Object component, @NonNull View root, @NonNull MaterialCardView cardView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView valueView) {
        // The 0 is the count of observable local fields, so nothing here is observed and only the
        // setters trigger rebinds.
        super(component, root, 0);
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    /**
     * Inflates R.layout.banner_card2 as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static BannerCardBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes no binding component; with attachToRoot true the inflated view is also added to
        // root.
        return androidx.databinding.ViewDataBinding.<BannerCardBinding2>inflateInternal(inflater, com.calralia.paisabazar.R.layout.banner_card2, root, attachToRoot, null);
    }
}
