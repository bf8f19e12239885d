package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * The progress field is a nested binding, not a View; its own views are reached through it.
 * getRoot returns scrollView.
 */
public final class ScrollFrameBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ProgressBinding progress;

    @NonNull
    public final FrameLayout contentContainer;

    public ScrollFrameBinding(@NonNull NestedScrollView scrollView, @NonNull ProgressBinding progress, @NonNull FrameLayout contentContainer) {
        this.scrollView = scrollView;
        this.progress = progress;
        this.contentContainer = contentContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return scrollView;
    }
}
