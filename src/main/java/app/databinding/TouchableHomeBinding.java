package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.melveTix.utils.widget.TouchableConstraintLayout;

/**
 * Holds the home screen views: an image, a progress indicator, an action button, a divider, a
 * pager, tabs and a title. The root is a TouchableConstraintLayout.
 */
public final class TouchableHomeBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TouchableConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Each argument is stored as given. All eight are declared non-null.
     */
    public TouchableHomeBinding(@NonNull TouchableConstraintLayout rootLayout, @NonNull AppCompatImageView imageView, @NonNull CircularProgressIndicator progressIndicator, @NonNull MaterialButton actionButton, @NonNull View divider, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.progressIndicator = progressIndicator;
        this.actionButton = actionButton;
        this.divider = divider;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
