/*
 * Declares the abstract data binding for an image banner card with one subtitle, and exposes a
 * click handler and a banner item as variables that subclasses set. inflate passes the layout
 * resource to ViewDataBinding, whose registered mapper builds the concrete subclass;
 * HomePagerImageBindingImpl is one such subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;

public abstract class HomePagerImageBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView subtitleText;
    // variables
    public BannerClickHandler clickListener;
    public HomePagerBannerItem bannerItem;

    public abstract void setClickListener(BannerClickHandler clickListener);

    public abstract void setBannerItem(HomePagerBannerItem bannerItem);

    public static final int sVersion = 0;

    public HomePagerImageBinding(Object bindingComponent, View root
        , AppCompatImageView imageView
        , MaterialCardView cardView
        , TextView subtitleText
    ) {
        // The 0 declares that this binding tracks no observable fields.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates R.layout.home_pager_image as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static HomePagerImageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Null is passed as the binding component. When root is null, LayoutInflater ignores
        // attachToRoot.
        return androidx.databinding.ViewDataBinding.<HomePagerImageBinding>inflateInternal(inflater, com.calralia.paisabazar.R.layout.home_pager_image, root, attachToRoot, null);
    }
}
