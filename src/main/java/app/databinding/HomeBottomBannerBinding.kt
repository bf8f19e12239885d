/*
 * Binds a bottom-banner card to a HomeBottomBanner and an item click listener, using a bitmask of
 * dirty flags to decide what each rebind must redo. setVariable and invalidateAll set bits and
 * request a rebind. executeBindings takes and clears the flags under a lock. It reloads the
 * background image and aspect ratio when the banner changed or everything was invalidated, and
 * attaches the card's click handler only on full invalidation. A card click goes through
 * ClickCallbackListener to onCallback, which hands the current banner to viewModel cast as an
 * ItemClickListener.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import binding.ItemClickListener
import com.google.android.material.card.MaterialCardView
import com.pb.module.common.view.model.Image
import com.pb.module.home.view.model.HomeBottomBanner
import view.listeners.ClickCallbackListener

class HomeBottomBannerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : BottomBannerBinding(bindingComponent, root, bindings[1] as ImageView), ClickCallbackListener.Listener {

    // Bit 1: listener changed, bit 2: banner changed, bit 4: initial binding.
    private var dirtyFlags: Long = -1L
    private val rootCard: MaterialCardView
    private val clickCallback: ClickCallbackListener

    /**
     * mapBindings collects two bound views: slot 0 becomes the root card and slot 1 the image
     * passed to the superclass.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null))

    init {
        imageView.setTag(null)
        rootCard = bindings[0] as MaterialCardView
        rootCard.setTag(null)
        root.setTag(2131362464, this)
        clickCallback = ClickCallbackListener(this)
        // Setting only bit 4 makes the first executeBindings do the full pass, including attaching
        // the click handler.
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onCallback() {
        // The listener is read at click time, so a later setVariable(1) takes effect without
        // re-attaching anything; a null listener makes the click do nothing.
        val listener = this.viewModel as ItemClickListener<HomeBottomBanner?>?
        val bannerValue = this.banner
        if (listener != null) {
            listener.onItemClick(bannerValue)
        }
    }

    public override fun executeBindings() {
        val flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val bannerValue = this.banner
        // 6 is bits 2 and 4, so a banner change or full invalidation redoes the image; for
        // example, flags 1 (listener only) gives 1 and 6 = 0 and the image is left untouched.
        val bannerChanged = flags and 6L
        var background: Image? = null
        val backgroundAspectRatio: String?
        if (bannerChanged != 0L && bannerValue != null) {
            background = bannerValue.background
            backgroundAspectRatio = bannerValue.backgroundAspectRatio
        } else {
            backgroundAspectRatio = null
        }
        if (bannerChanged != 0L) {
            com.bumptech.glide.BindingAdapters.loadImage(imageView, background)
            val view: View = imageView
            // The image's parent must be a ConstraintLayout or the cast throws; cloning copies its
            // current constraints so only this view's dimensionRatio changes when applied back.
            if (backgroundAspectRatio != null) {
                val constraintLayout = view.parent as ConstraintLayout
                val cl = ConstraintSet()
                cl.clone(constraintLayout)
                cl.getConstraint(view.id).layout.dimensionRatio = backgroundAspectRatio
                cl.applyTo(constraintLayout)
            }
        }
        // The click handler is attached only on full invalidation, since the handler itself never
        // changes.
        if ((flags and 4L) != 0L) {
            rootCard.setOnClickListener(clickCallback)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only ids 1 and 2 are handled; any other id returns false so the caller knows the
        // variable was not taken.
        if (1 == variableId) {
            viewModel = variable as ItemClickListener<*>?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyChange()
            requestRebind()
        } else if (2 == variableId) {
            banner = variable as HomeBottomBanner?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            notifyChange()
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * No observable fields are watched, so field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
