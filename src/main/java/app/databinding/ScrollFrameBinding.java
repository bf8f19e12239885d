package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * The progressBinding field (the consent switch row) is a nested binding, not a View; its own
 * views are reached through it.
 * getRoot returns scrollView.
 */
public final class ScrollFrameBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final SwitchItemBinding progressBinding;

    @NonNull
    public final FrameLayout contentContainer;

    public ScrollFrameBinding(@NonNull NestedScrollView scrollView, @NonNull SwitchItemBinding progressBinding, @NonNull FrameLayout contentContainer) {
        this.scrollView = scrollView;
        this.progressBinding = progressBinding;
        this.contentContainer = contentContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return scrollView;
    }
}
