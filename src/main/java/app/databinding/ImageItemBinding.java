/*
 * Abstract data binding for an image list item: it holds the ImageView plus the click listener and
 * Image that the subclass binds, and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.ItemClickListener;
import com.pb.module.common.view.model.Image;

public abstract class ImageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    public ItemClickListener clickListener;
    public Image image;

    public ImageItemBinding(@Nullable Object component, @NonNull View root, @NonNull ImageView imageView) {
        super(component, root, 0);
        this.imageView = imageView;
    }
}
