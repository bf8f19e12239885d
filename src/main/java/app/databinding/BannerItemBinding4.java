/*
 * Declares the abstract data-binding base for a banner card. It holds thirteen final view
 * references and two mutable variables, the banner item and its click handler, which concrete
 * subclasses fill through setBanner and setListener. Subclasses also supply the rebinding logic.
 * The static inflate leaves construction to the data-binding library, which picks the registered
 * subclass for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.home.adapter.BannerClickHandler;
import com.google.android.material.textview.MaterialTextView;
import com.pb.module.home.view.model.HomePagerBannerItem;

public abstract class BannerItemBinding4 extends ViewDataBinding {

    /**
     * This value is passed as the third argument of ViewDataBinding's constructor, which the
     * library reads as the number of observable local fields; zero means none are watched.
     */
    public static final int NO_FLAGS = 0;

    /**
     * Stays null until a subclass's setListener assigns it, and is read again each time a click is
     * handled.
     */
    public BannerClickHandler clickListener;

    /**
     * Assigned by setBanner and null until then; a null value is passed on as is to the click
     * handler.
     */
    public HomePagerBannerItem banner;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatImageView leadIcon;

    @NonNull
    public final MaterialTextView badgeText;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatImageView trailIcon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView oldPriceText;

    @NonNull
    public final TextView reviewText;

    @NonNull
    public final TextView countText;

    public BannerItemBinding4(Object component,
                              View root,
                              AppCompatButton actionButton,
                              LinearLayout container,
                              AppCompatImageView leadIcon,
                              AppCompatImageView trailIcon,
                              ImageView image,
                              AppCompatTextView titleText,
                              TextView subtitleText,
                              TextView priceText,
                              TextView oldPriceText,
                              MaterialTextView badgeText,
                              TextView ratingText,
                              TextView reviewText,
                              TextView countText) {
        // The constructor's parameter order differs from the field declaration order, so
        // subclasses must pass views positionally exactly as the parameters list them.
        super(component, root, NO_FLAGS);
        this.actionButton = actionButton;
        this.container = container;
        this.leadIcon = leadIcon;
        this.trailIcon = trailIcon;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.badgeText = badgeText;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.countText = countText;
    }

    /**
     * These are the typed setters that a subclass's setVariable routes to by variable id.
     */
    public abstract void setBanner(HomePagerBannerItem value);
    public abstract void setListener(BannerClickHandler value);

    /**
     * Inflates R.layout.banner_item4 as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static BannerItemBinding4 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root is only used as the layout parent unless attachToRoot is true. The final null means
        // no DataBindingComponent is supplied.
        return androidx.databinding.ViewDataBinding.<BannerItemBinding4>inflateInternal(inflater, com.calralia.paisabazar.R.layout.banner_item4, root, attachToRoot, null);
    }
}
