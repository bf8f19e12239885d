/*
 * Declares the data-binding holder for a banner card: it keeps final references to an action
 * button, two image views and three text views, plus the banner item and click handler variables
 * that the binding expressions read. setBanner and setListener are left to a concrete subclass,
 * and inflate hands creation to ViewDataBinding.inflateInternal, so the object returned is the
 * implementation that the data-binding mapper registers for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.home.adapter.BannerClickHandler;
import com.google.android.material.button.MaterialButton;
import com.pb.module.home.view.model.HomePagerBannerItem;

public abstract class BannerItemBinding3 extends ViewDataBinding {
    /**
     * Fixed at 0 by the static initializer, which runs once when the class loads.
     */
    public static final int DEFAULT_VALUE;
    public HomePagerBannerItem banner;
    public BannerClickHandler mListener;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView iconView;
    /**
     * Typed ImageView, not TextView, despite its name.
     */
    @NonNull
    public final ImageView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView descriptionView;

    static {
        DEFAULT_VALUE = 0;
    }

    public BannerItemBinding3(Object view, View root, MaterialButton button, ImageView iconView,
                              ImageView titleView, TextView subtitleView, TextView priceView,
                              TextView descriptionView) {
        // The 0 tells the base class this binding observes no local fields.
        super(view, root, 0);
        this.actionButton = button;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
    }

    public abstract void setBanner(HomePagerBannerItem banner);

    public abstract void setListener(BannerClickHandler listener);

    /**
     * Inflates R.layout.banner_item3 as the data-binding compiler's generated inflate does: the binding is
     * made by the registered DataBinderMapper for that layout.
     */
    @androidx.annotation.NonNull
    public static BannerItemBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<BannerItemBinding3>inflateInternal(inflater, com.calralia.paisabazar.R.layout.banner_item3, root, attachToRoot, null);
    }
}
