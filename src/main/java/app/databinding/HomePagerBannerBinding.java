/*
 * Declares the abstract data binding for a banner card with a title, two subtitles and a button
 * label, plus two variables: a click handler and the banner item. Subclasses implement the two
 * setters. inflate hands the layout resource to ViewDataBinding, whose registered mapper builds
 * the concrete subclass; HomePagerBannerIconBindingImpl is one such subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;

public abstract class HomePagerBannerBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitle1Text;
    @NonNull
    public final TextView subtitle2Text;
    @NonNull
    public final TextView buttonText;
    // variables
    public BannerClickHandler clickListener;
    public HomePagerBannerItem bannerItem;

    public abstract void setClickListener(BannerClickHandler clickListener);

    public abstract void setBannerItem(HomePagerBannerItem bannerItem);

    public static final int sVersion = 0;

    public HomePagerBannerBinding(Object bindingComponent, View root
        , MaterialCardView cardView
        , TextView titleText
        , TextView subtitle1Text
        , TextView subtitle2Text
        , TextView buttonText
    ) {
        // The final 0 tells ViewDataBinding that no observable fields are tracked, which matches
        // the Icon subclass, whose onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitle1Text = subtitle1Text;
        this.subtitle2Text = subtitle2Text;
        this.buttonText = buttonText;
    }

    /**
     * Inflates R.layout.home_pager_banner as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static HomePagerBannerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes null as the binding component. When root is null, LayoutInflater has no parent
        // and ignores attachToRoot.
        return androidx.databinding.ViewDataBinding.<HomePagerBannerBinding>inflateInternal(inflater, com.calralia.paisabazar.R.layout.home_pager_banner, root, attachToRoot, null);
    }
}
