/*
 * Fills a banner card from a HomePagerBannerItem: the button's label, tint and text color, two
 * images, and three text views with their text colors. It also forwards card taps to the current
 * click handler. Setters record which variable changed in a bitmask and request a rebind.
 * executeBindings copies and clears the mask under the lock, and reads every banner getter when
 * the banner bit or the initial-binding bit is set. It takes each color from the banner's hex
 * string when one is present and from a color resource when it is absent. The tap listener is
 * attached only on the initial binding.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.pb.module.common.view.model.Image;
import com.pb.module.home.view.model.HomePagerBannerItem;

import app.home.adapter.BannerClickHandler;
import view.listeners.ClickCallbackListener;

/**
 * Binds a HomePagerBannerItem into a card with a button, two images and three text views. It also
 * receives card taps through ClickCallbackListener.ClickCallback and forwards them to the current
 * listener.
 */
public final class HomePagerBannerLargeBindingImpl extends BannerItemBinding3 implements ClickCallbackListener.ClickCallback {

    /**
     * Only one id without a binding expression is mapped, to slot 7; mapBindings fills slots 0 to
     * 6 from the views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362264, 7);
    }
    // views
    @NonNull
    public final MaterialCardView cardView;
    /**
     * A single instance, built with this binding as its ClickCallback, is set as the card's click
     * listener.
     */
    public final ClickCallbackListener clickListener;

    public HomePagerBannerLargeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * Slot 0 is the root card; slots 1 to 6 hold the button, the two images and the three text
     * views, passed up in the order the base constructor expects.
     */
    private HomePagerBannerLargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Each setTag(null) clears the binding tag that mapBindings read, once the view is held in
        // a field.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.descriptionView.setTag(null);
        root.setTag(2131362464, this);
        this.clickListener = new ClickCallbackListener(this);
        synchronized(this) {
            // Starts from the initial-binding bit alone, so the first executeBindings runs both
            // the banner block (mask 0x5 includes 0x4) and the listener block.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 routes to the banner and id 1 to the handler, the same numbering the other banner
        // bindings use; unknown ids return false.
        if (2 == variableId) {
            setBanner((HomePagerBannerItem) variable);
        }
        else if (1 == variableId) {
            setListener((BannerClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setListener(BannerClickHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No view depends on the handler, so bit 0x2 alone causes no view updates in
            // executeBindings; onClick reads mListener at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setBanner(HomePagerBannerItem Banner) {
        this.banner = Banner;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread every banner property and apply the
            // texts, colors and images again.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock means that a setter called while
            // bindings run sets fresh bits for the next pass rather than having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        HomePagerBannerItem banner = this.banner;
        String bannerBtnTextColorHex = null;
        String bannerSubtitle2ColorHex = null;
        String bannerTitle = null;
        Image bannerBackground = null;
        String bannerTitleColorHex = null;
        String bannerSubtitle1ColorHex = null;
        String bannerBtnText = null;
        String bannerSubtitle2 = null;
        String bannerSubtitle1 = null;
        Image bannerIcon = null;
        String bannerBtnColorHex = null;
        // banner.getBtnTextColorHex() != null
        boolean bannerBtnTextColorHexJavaLangObjectNull = false;
        // banner.getSubtitle2ColorHex() != null
        boolean bannerSubtitle2ColorHexJavaLangObjectNull = false;
        // banner.getTitleColorHex() != null
        boolean bannerTitleColorHexJavaLangObjectNull = false;
        // banner.getSubtitle1ColorHex() != null
        boolean bannerSubtitle1ColorHexJavaLangObjectNull = false;
        // banner.getBtnColorHex() != null
        boolean bannerBtnColorHexJavaLangObjectNull = false;
        int titleColor = 0;
        int btnColor = 0;
        int btnTextColor = 0;
        int subtitle1Color = 0;
        int subtitle2Color = 0;

        // The mask 0x5 means the banner changed or this is the initial binding. With a null banner
        // every local stays null, so all five colors later fall back to resources, the texts are
        // set to null and both images receive null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (banner != null) {
                    bannerBtnTextColorHex = banner.getBtnTextColorHex();
                    bannerSubtitle2ColorHex = banner.getSubtitle2ColorHex();
                    bannerTitle = banner.getTitle();
                    bannerBackground = banner.getBackground();
                    bannerTitleColorHex = banner.getTitleColorHex();
                    bannerSubtitle1ColorHex = banner.getSubtitle1ColorHex();
                    bannerBtnText = banner.getBtnText();
                    bannerSubtitle2 = banner.getSubtitle2();
                    bannerSubtitle1 = banner.getSubtitle1();
                    bannerIcon = banner.getIcon();
                    bannerBtnColorHex = banner.getBtnColorHex();
                }

                bannerBtnTextColorHexJavaLangObjectNull = (bannerBtnTextColorHex) != (null);
                bannerSubtitle2ColorHexJavaLangObjectNull = (bannerSubtitle2ColorHex) != (null);
                bannerTitleColorHexJavaLangObjectNull = (bannerTitleColorHex) != (null);
                bannerSubtitle1ColorHexJavaLangObjectNull = (bannerSubtitle1ColorHex) != (null);
                bannerBtnColorHexJavaLangObjectNull = (bannerBtnColorHex) != (null);
            // Each of the five blocks sets one of two extra bits in the local copy for its color:
            // the higher bit when the hex string is present and the lower one when it is absent,
            // for example 0x10 or 0x8 for the title. Only the present bits are read below, to pick
            // which strings to parse.
            if((dirtyFlags & 0x5L) != 0) {
                if(bannerBtnTextColorHexJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(bannerSubtitle2ColorHexJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(bannerTitleColorHexJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(bannerSubtitle1ColorHexJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(bannerBtnColorHexJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // parse only the hex values that are present
        if ((dirtyFlags & 0x10L) != 0) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
            // malformed hex value from the banner makes executeBindings throw before any view is
            // updated.
            titleColor = Color.parseColor(bannerTitleColorHex);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            btnColor = Color.parseColor(bannerBtnColorHex);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            subtitle1Color = Color.parseColor(bannerSubtitle1ColorHex);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            subtitle2Color = Color.parseColor(bannerSubtitle2ColorHex);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            btnTextColor = Color.parseColor(bannerBtnTextColorHex);
        }

        // fall back to color resources where a hex value is missing
        if ((dirtyFlags & 0x5L) != 0) {
            // For a title hex of "#336699", bit 0x10 is set, titleColor is parsed to 0xFF336699
            // and the ternary keeps it. For a null title hex, titleColor stays 0 and is replaced
            // by the color resource read through descriptionView. The button text color falls back
            // to a different resource from the other four.
            titleColor = bannerTitleColorHexJavaLangObjectNull ? titleColor : ViewDataBinding.getColorFromResource(this.descriptionView, 2131099750);
            btnColor = bannerBtnColorHexJavaLangObjectNull ? btnColor : ViewDataBinding.getColorFromResource(this.actionButton, 2131099750);
            btnTextColor = bannerBtnTextColorHexJavaLangObjectNull ? btnTextColor : ViewDataBinding.getColorFromResource(this.actionButton, 2131100371);
            subtitle1Color = bannerSubtitle1ColorHexJavaLangObjectNull ? subtitle1Color : ViewDataBinding.getColorFromResource(this.subtitleView, 2131099750);
            subtitle2Color = bannerSubtitle2ColorHexJavaLangObjectNull ? subtitle2Color : ViewDataBinding.getColorFromResource(this.priceView, 2131099750);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // setBackgroundTintList exists on View only from API level 21, so older devices keep
            // whatever tint the button already has.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                this.actionButton.setBackgroundTintList(ColorStateList.valueOf(btnColor));
            }
            // The title goes to descriptionView, the first subtitle to subtitleView and the second
            // to priceView, each with its matching color; the background image goes to iconView
            // and the icon to titleView.
            TextViewBindingAdapter.setText(this.actionButton, bannerBtnText);
            this.actionButton.setTextColor(btnTextColor);
            com.bumptech.glide.BindingAdapters.loadImage(this.iconView, bannerBackground);
            com.bumptech.glide.BindingAdapters.loadImage(this.titleView, bannerIcon);
            TextViewBindingAdapter.setText(this.subtitleView, bannerSubtitle1);
            this.subtitleView.setTextColor(subtitle1Color);
            TextViewBindingAdapter.setText(this.priceView, bannerSubtitle2);
            this.priceView.setTextColor(subtitle2Color);
            TextViewBindingAdapter.setText(this.descriptionView, bannerTitle);
            this.descriptionView.setTextColor(titleColor);
        }
        // Runs only on the initial binding or after invalidateAll, so the listener is attached
        // once rather than on every banner change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onClick() {
        // localize variables for thread safety
        BannerClickHandler listener = this.mListener;
        HomePagerBannerItem banner = this.banner;
        boolean listenerJavaLangObjectNull = false;

        // A tap with no handler set is ignored; the banner passed to the handler may be null if
        // none was set.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.handleBannerClick(banner);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): listener
        flag 2 (0x4L): initial binding
        flags 0x8L-0x1000L: whether each color hex value is present
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the initial-binding bit only, which also falls inside mask 0x5, so the
            // next pass rebinds every banner field and attaches the tap listener again.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the banner object never trigger a
        // rebind; only the setters do.
        return false;
    }
}
