/*
 * Declares the common banner card binding: a card view and three text views, fixed at
 * construction, plus a banner item and a click handler. Subclasses assign the item and handler
 * through the two abstract setters and read them when the card is clicked. The static inflate
 * returns a binding for the layout banner_card_with_icon, typed as this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.home.adapter.BannerClickHandler;
import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

abstract public class BannerCardBaseBinding extends ViewDataBinding {

    public static final int sDefault;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subTitleView;

    @NonNull
    public final TextView priceView;
    /**
     * Subclasses read this when the card is clicked, not at bind time. A null value is passed to
     * the handler as it is.
     */
    public HomePagerBannerItem mBanner;
    /**
     * When this is null, a click on the card does nothing.
     */
    public BannerClickHandler mCallback;

    static {
        sDefault = 0;
    }

    public BannerCardBaseBinding(Object object, View view, MaterialCardView materialCardView, TextView textView, TextView textView2, TextView textView3) {
        // The 0 passed to ViewDataBinding is the count of observable local fields, so no subclass
        // registers any.
        super(object, view, 0);
        cardView = materialCardView;
        titleView = textView;
        subTitleView = textView2;
        priceView = textView3;
    }

    public abstract void setBannerCallback(BannerClickHandler bannerClickHandler);

    public abstract void setBannerItem(HomePagerBannerItem homePagerBannerItem);

    /**
     * Inflates R.layout.banner_card_with_icon as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static BannerCardBaseBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is non-null, the inflated tree is added to root, as
        // LayoutInflater.inflate does.
        return androidx.databinding.ViewDataBinding.<BannerCardBaseBinding>inflateInternal(inflater, com.calralia.paisabazar.R.layout.banner_card_with_icon, root, attachToRoot, null);
    }
}
