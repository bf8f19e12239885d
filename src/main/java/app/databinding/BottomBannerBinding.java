/*
 * Abstract data-binding base for a bottom banner. It keeps one ImageView as a final reference and
 * exposes the banner and listener variables as plain mutable fields, with 0 observable fields
 * passed up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import binding.ItemClickListener;
import com.pb.module.home.view.model.HomeBottomBanner;

public abstract class BottomBannerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    public HomeBottomBanner banner;

    public ItemClickListener viewModel;

    public BottomBannerBinding(Object component, View root, ImageView imageView) {
        super(component, root, 0);
        this.imageView = imageView;
    }
}
