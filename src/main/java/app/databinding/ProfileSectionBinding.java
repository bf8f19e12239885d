/*
 * View binding for a profile section inside a NestedScrollView root: a button, an image, a
 * LinearLayout container, four dividers and a FragmentContainerView. inflate inflates without
 * attaching, adds the root to parent only when attachToParent is set and parent is non-null, then
 * hands off to bind, which fetches each child with findViewById and casts it to its field type.
 * getRoot returns the scroll view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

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
    /**
     * Only the container view is held here; placing a fragment in it is left to the caller.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Parameter order differs from field order; bind passes the views in this parameter order.
     */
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

    /** Inflates R.layout.profile_section; attachToParent adds the root to parent. */
    @NonNull
    public static ProfileSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent without adding it;
        // with a null parent they stay unset.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.profile_section, parent, false);
        // With a null parent, a true attachToParent is ignored and an unattached binding is
        // returned.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated R.layout.profile_section. */
    @NonNull
    public static ProfileSectionBinding bind(@NonNull View root) {
        // The root must be a NestedScrollView and each found view must match its cast, or a
        // ClassCastException follows; the four dividers stay plain Views.
        return new ProfileSectionBinding((NestedScrollView) root,
                (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.button),
                (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.image_view),
                (LinearLayout) root.findViewById(com.calralia.paisabazar.R.id.container),
                root.findViewById(com.calralia.paisabazar.R.id.divider_one),
                root.findViewById(com.calralia.paisabazar.R.id.divider_two),
                root.findViewById(com.calralia.paisabazar.R.id.divider_three),
                root.findViewById(com.calralia.paisabazar.R.id.divider_four),
                (FragmentContainerView) root.findViewById(com.calralia.paisabazar.R.id.fragmentContainer));
    }
}
