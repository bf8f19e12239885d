package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a scrollable profile section: a button, an image, a container, four dividers
 * and a fragment container. The root is a NestedScrollView, and getRoot returns that view, not
 * container. The fragment shown in fragmentContainer is added by whoever uses this binding.
 */
public final class ProfileSectionBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View dividerFour;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final NestedScrollView rootView;

    public ProfileSectionBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton button, @NonNull AppCompatImageView imageView, @NonNull LinearLayout container, @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View dividerFour, @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.container = container;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.fragmentContainer = fragmentContainer;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
