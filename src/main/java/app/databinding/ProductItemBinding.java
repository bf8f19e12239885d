/*
 * Binds one product row: the product icon and title, plus an optional subtitle badge with its own
 * colour, size, rounded background and trailing icon, with row taps sent to a listener. Setters
 * store a variable, set a dirty bit and request a rebind; executeBindings then reads and clears
 * the bits under the lock and pushes values to the views. Bit 1 marks the item, bit 2 the
 * listener, bit 4 a full refresh.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.pb.core.utils.UtilExtensionsKt;
import com.pb.module.common.view.model.Image;
import com.pb.module.home.view.adapter.HomeProductsAdapter;
import com.pb.module.home.view.model.HomeProduct;
import com.pb.module.home.view.model.SubtitleConfig;
import app.image.ImageLoader;
import kotlin.text.StringsKt;
import view.listeners.ActionClickListener;

public final class ProductItemBinding extends ProductBaseBinding implements ActionClickListener.Action {

    /**
     * Starts with every bit set; the constructor replaces it with 4 before requesting the first
     * rebind.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with this binding as its Action target.
     */
    public final ActionClickListener clickListener;

    public ProductItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        icon.setTag((Object) null);
        arrow.setTag((Object) null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        name.setTag((Object) null);
        price.setTag((Object) null);
        // Keys this binding onto the root view so it can be fetched from the view later.
        root.setTag(2131362464, this);
        clickListener = new ActionClickListener(this);
        // Setting only bit 4 attaches the click listener and, since 4 lies inside mask 5, also
        // runs the item branch: with no item yet, name and price get null text, price and arrow
        // become GONE, and the product icon stays.
        synchronized (this) {
            mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public void onAction() {
        HomeProductsAdapter.ProductClickListener listener = this.listener;
        HomeProduct item = this.item;

        // Same as listener != null; the item is passed even when null, and both fields are read at
        // tap time.
        if ((listener != null ? 1 : 0) != 0) {
            listener.getCallback().invoke(item);
        }

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so a setter running during binding sets bits for the
        // next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HomeProduct homeProduction = this.item;
        // Non-zero for an item change (1) or a full refresh (4); a listener change alone (2)
        // touches no views.
        long itemDirty = dirtyFlags & 5L;
        Image icon = null;
        SubtitleConfig textConfig = null;
        String subtitle = null;
        int arrowVisible = 0;
        int priceVisible = 0;
        String title = null;

        if (itemDirty != 0L) {
            if (homeProduction != null) {
                textConfig = homeProduction.getSubtitleConfig();
                title = homeProduction.getTitle();
            }

            if (textConfig != null) {
                subtitle = textConfig.getSubtitle();
                icon = textConfig.getIcon();
            }

            boolean hasSubtitle = subtitle != null;
            boolean hasIcon = icon != null;
            if (itemDirty != 0L) {
                // Records in the local flags which branch was taken: 64 or 32 for subtitle present
                // or absent, 16 or 8 for the icon.
                if (hasSubtitle) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            if ((5L & dirtyFlags) != 0L) {
                if (hasIcon) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // Only null hides the badge: a subtitle of "" still leaves price VISIBLE, while a null
            // subtitle or missing config gives GONE.
            priceVisible = (hasSubtitle) ? View.VISIBLE : View.GONE;
            arrowVisible = (hasIcon) ? View.VISIBLE : View.GONE;
        }

        if ((5L & dirtyFlags) != 0L) {
            // Here icon is the ImageView from the base binding, unlike the local icon above, which
            // is the subtitle's Image.
            ImageView iconView = this.icon;
            if (homeProduction == null) {
                // Without an item, the icon view keeps its current image.
            } else if (homeProduction.getIcon() != null) {
                Image productIcon = homeProduction.getIcon();
                String imageUrl = productIcon.getImageUrl();
                // Preference: a non-empty image URL through ImageLoader, then a non-blank drawable
                // name via getIdentifier, which yields 0 when no such drawable exists; if both are
                // blank the view keeps its image.
                if (imageUrl != null && imageUrl.length() != 0) {
                    ImageLoader.with(iconView.getContext()).load(productIcon.getImageUrl()).into(iconView);
                } else {
                    String resourceName = productIcon.getResourceName();
                    if (resourceName != null && !StringsKt.isBlank(resourceName)) {
                        iconView.setImageResource(iconView.getContext().getResources()
                                .getIdentifier(productIcon.getResourceName(), "drawable",
                                        iconView.getContext().getPackageName()));
                    }
                }
            } else {
                String product = homeProduction.getProduct();
                // Without an icon from the server, pick a bundled drawable by product code
                int iconRes;
                // A switch on a String calls hashCode, so product must be non-null here. Several
                // codes share a drawable, and BUREAU and any unlisted code take the default.
                switch (product) {
                    case "CREDIT_ALERT":
                        iconRes = 2131232583;
                        break;
                    case "BUREAU_CREDIT_ASSIST":
                        iconRes = 2131232626;
                        break;
                    case "BL":
                        iconRes = 2131232621;
                        break;
                    case "CC":
                        iconRes = 2131232623;
                        break;
                    case "DA":
                        iconRes = 2131232627;
                        break;
                    case "DG":
                        iconRes = 2131232628;
                        break;
                    case "FD":
                        iconRes = 2131232630;
                        break;
                    case "GL":
                        iconRes = 2131232631;
                        break;
                    case "HI":
                        iconRes = 2131232633;
                        break;
                    case "HL":
                        iconRes = 2131232634;
                        break;
                    case "LI":
                        iconRes = 2131232637;
                        break;
                    case "MF":
                        iconRes = 2131232638;
                        break;
                    case "ML":
                        iconRes = 2131232639;
                        break;
                    case "PL":
                        iconRes = 2131232640;
                        break;
                    case "SA":
                        iconRes = 2131232642;
                        break;
                    case "SP":
                        iconRes = 2131232642;
                        break;
                    case "CHR":
                        iconRes = 2131232625;
                        break;
                    case "GRP":
                        iconRes = 2131232632;
                        break;
                    case "LAP":
                        iconRes = 2131232636;
                        break;
                    case "RBL":
                        iconRes = 2131232626;
                        break;
                    case "SBM":
                        iconRes = 2131232645;
                        break;
                    case "HLBT":
                        iconRes = 2131232635;
                        break;
                    case "PLBT":
                        iconRes = 2131232641;
                        break;
                    case "ULIPS":
                        iconRes = 2131232646;
                        break;
                    case "IDFC_WOW":
                        iconRes = 2131232645;
                        break;
                    case "CREDIT_LINE_V2":
                        iconRes = 2131232619;
                        break;
                    case "DOCPRIME":
                        iconRes = 2131232629;
                        break;
                    case "CREDIT_LINE":
                        iconRes = 2131232619;
                        break;
                    case "BUREAU_RECTIFICATION":
                        iconRes = 2131232626;
                        break;
                    case "BUREAU":
                    default:
                        iconRes = 2131232622;
                        break;
                }
                iconView.setImageResource(iconRes);
            }
            // The trailing arrow is shown and loaded only from the subtitle config's icon, not the
            // product icon.
            arrow.setVisibility(arrowVisible);
            if (icon != null) ImageLoader.with(arrow).load(icon.getImageUrl()).into(arrow);
            TextViewBindingAdapter.setText(name, title);
            TextViewBindingAdapter.setText(price, subtitle);
            price.setVisibility(priceVisible);
            TextView priceView = this.price;
            // When textConfig is null, any colour, size and background applied in an earlier bind
            // stay on the view.
            if (textConfig != null) {
                String textColor = textConfig.getTextColor();
                // Colour strings must start with "#"; Color.parseColor accepts "#RRGGBB" or
                // "#AARRGGBB", so "#FF5722" applies and a malformed value such as "#12" throws
                // IllegalArgumentException.
                if (textColor != null && textColor.length() != 0
                        && StringsKt.startsWith(textConfig.getTextColor(), "#", false)) {
                    priceView.setTextColor(Color.parseColor(textConfig.getTextColor()));
                }
                // A size of 0 keeps the current size; unit 2 is TypedValue.COMPLEX_UNIT_SP, so 12
                // means 12sp.
                if (textConfig.getTextSize() != 0) {
                    priceView.setTextSize(2, textConfig.getTextSize());
                }
                // A fresh rounded drawable replaces the background on every bind; without a usable
                // bgColor no fill colour is set on it.
                ShapeAppearanceModel shapeModel = new ShapeAppearanceModel();
                ShapeAppearanceModel.Builder shapeBuilder = new ShapeAppearanceModel.Builder(shapeModel);
                shapeBuilder.setAllCornerSizes(UtilExtensionsKt.dipToPxInt(textConfig.getBgCornerRadius()));
                MaterialShapeDrawable background = new MaterialShapeDrawable(shapeBuilder.build());
                String bgColor = textConfig.getBgColor();
                if (bgColor != null && bgColor.length() != 0
                        && StringsKt.startsWith(textConfig.getBgColor(), "#", false)) {
                    ColorStateList fillColor = ColorStateList.valueOf(Color.parseColor(textConfig.getBgColor()));
                    background.setFillColor(fillColor);
                }
                ViewCompat.setBackground(priceView, background);
            }
        }

        // Only bit 4, set by the constructor and invalidateAll, attaches the listener; item and
        // listener changes never reattach it.
        if ((4L & dirtyFlags) != 0L) {
            rootLayout.setOnClickListener(this.clickListener);
        }

    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields there is nothing to react to, so no change requests a
        // rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone suffices, since mask 5 includes it, refreshing both item views and click
            // listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Ids outside these two return false so the caller can tell this layout lacks the
        // variable.
        if (2 == variableId) {
            this.setItem((HomeProduct) variable);
        } else if (1 == variableId) {
            this.setListener((HomeProductsAdapter.ProductClickListener) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void setListener(@Nullable HomeProductsAdapter.ProductClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 2 is outside every mask executeBindings tests, so this rebind updates no views;
            // onAction reads the new listener at tap time.
            mDirtyFlags |= 2L;
        }

        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setItem(@Nullable HomeProduct item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 falls in mask 5, so the next executeBindings redraws icon, title and subtitle
            // badge.
            mDirtyFlags |= 1L;
        }

        notifyChange();
        super.requestRebind();
    }

}
