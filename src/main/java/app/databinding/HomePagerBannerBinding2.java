/*
 * Abstract data binding for a home pager banner: it holds a card, five text views, and the click
 * handler and banner item that subclasses set through setClickListener and setItem. inflate
 * delegates to ViewDataBinding.inflateInternal, which returns the concrete binding registered for
 * the layout. Which layout view each text field refers to is decided by the subclass constructor,
 * not by the field names.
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

public abstract class HomePagerBannerBinding2 extends ViewDataBinding {
    public static final int NONE = 0;
    @NonNull
    public final MaterialCardView cardView;
    /**
     * Mutable and read by the subclass when the card is clicked; while it is null, clicks are
     * ignored.
     */
    public BannerClickHandler clickListener;
    @NonNull
    public final TextView footerView;
    /**
     * The item handed to the click handler; no view in the subclass shows its contents.
     */
    public HomePagerBannerItem item;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;

    public abstract void setClickListener(@Nullable BannerClickHandler bannerClickHandler);

    public abstract void setItem(@Nullable HomePagerBannerItem homePagerBannerItem);

    public HomePagerBannerBinding2(@Nullable Object component, @NonNull View root, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView footerView, @NonNull MaterialCardView cardView, @NonNull TextView labelView, @NonNull TextView valueView) {
        // Zero observable local fields: nothing is watched, so only the setters trigger rebinds.
        super(component, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.cardView = cardView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    /**
     * Inflates R.layout.home_pager_banner2 as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static HomePagerBannerBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes no binding component; with attachToRoot true the inflated view is also added to
        // root.
        return androidx.databinding.ViewDataBinding.<HomePagerBannerBinding2>inflateInternal(inflater, com.calralia.paisabazar.R.layout.home_pager_banner2, root, attachToRoot, null);
    }
}
