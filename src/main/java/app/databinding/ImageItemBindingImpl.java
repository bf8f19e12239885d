/*
 * Concrete binding for an image item: it finds the root ConstraintLayout and the ImageView through
 * mapBindings, attaches one ActionClickListener to the image, and loads the current Image into the
 * view with BindingAdapters.loadImage. mDirtyFlags has bit 1 for the click listener, 2 for the
 * image and 4 for a full rebind; setVariable sets bits and executeBindings consumes them. Clicks
 * pass the current Image to the current ItemClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ItemClickListener;
import com.calralia.paisabazar.R;
import com.bumptech.glide.BindingAdapters;
import com.pb.module.common.view.model.Image;
import view.listeners.ActionClickListener;

public final class ImageItemBindingImpl extends ImageItemBinding implements ActionClickListener.Action {
    public final ActionClickListener mcallback226;
    public long mDirtyFlags;

    public ImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is given, so only tagged views are found; the two slots hold the root at 0
        // and the image at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] values) {
        super(bindingComponent, root, (ImageView) values[1]);
        this.mDirtyFlags = -1;
        this.imageView.setTag(null);
        ((ConstraintLayout)values[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mcallback226 = new ActionClickListener(this);
        synchronized(this) {
            // Starting with only the full-rebind bit makes the first pass attach the listener and,
            // since 6 & 4 is nonzero, also call loadImage, even while image is still null.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override  // view.listeners.ActionClickListener$Action
    public final void onAction() {
        // Fields are read at click time; a null listener makes the click a no-op, and a null image
        // is still passed on.
        ItemClickListener itemClickListener = this.clickListener;
        Image image = this.image;
        if(itemClickListener != null) {
            itemClickListener.onItemClick(image);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Image image = this.image;
        // The mask 6 covers the image bit 2 and the full-rebind bit 4. Example: setVariable(2,
        // image) leaves flags at 2, so 6 & 2 = 2 loads the image while 2 & 4 = 0 leaves the
        // listener alone; setVariable(1, listener) leaves 1, and 6 & 1 = 0 skips loadImage.
        long imageFlags = 6 & dirtyFlags;
        if((dirtyFlags & 4) != 0) {
            this.imageView.setOnClickListener(this.mcallback226);
        }
        if(imageFlags != 0) {
            BindingAdapters.loadImage(this.imageView, image);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        long dirtyFlags;
        // Id 1 is the click listener and id 2 the image; each branch stores the value, sets its
        // bit under the lock, notifies observers and schedules a rebind, and other ids return
        // false.
        if(1 == variableId) {
            this.clickListener = (ItemClickListener)variable;
            synchronized(this) {
                dirtyFlags = this.mDirtyFlags | 1;
                this.mDirtyFlags = dirtyFlags;
            }
            this.notifyChange();
            super.requestRebind();
            return true;
        }
        if(2 == variableId) {
            this.image = (Image)variable;
            synchronized(this) {
                dirtyFlags = this.mDirtyFlags | 2;
                this.mDirtyFlags = dirtyFlags;
            }
            this.notifyChange();
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to the full-rebind bit both reattaches the listener and reloads the image.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
