/*
 * Gives typed access to a LinearLayout panel holding an action button, an icon, an animation view,
 * a progress bar and two texts. inflate creates the layout and hands it to bind, which finds each
 * child by id and casts it. bind also serves trees inflated elsewhere. Nothing here shows or hides
 * the views, so callers drive all state through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LoaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public LoaderBinding(@NonNull LinearLayout root, @NonNull AppCompatButton actionButton, @NonNull AppCompatImageView iconView, @NonNull LottieAnimationView animationView, @NonNull ContentLoadingProgressBar progressBar, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LoaderBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The panel is inflated unattached, so the parent only supplies layout params. When
        // attachToParent is true, the parent must be non-null for the addView that follows.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.loader, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LoaderBinding bind(@NonNull View root) {
        // The seven lookups follow the constructor's order. A child whose class differs from its
        // cast, such as a plain ProgressBar where ContentLoadingProgressBar is expected, throws
        // ClassCastException.
        return new LoaderBinding((LinearLayout) root, (AppCompatButton) root.findViewById(com.calralia.paisabazar.R.id.action_button), (AppCompatImageView) root.findViewById(com.calralia.paisabazar.R.id.icon_view), (LottieAnimationView) root.findViewById(com.calralia.paisabazar.R.id.animation_view), (ContentLoadingProgressBar) root.findViewById(com.calralia.paisabazar.R.id.progress_bar), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.titleText), (AppCompatTextView) root.findViewById(com.calralia.paisabazar.R.id.subTitleText));
    }
}
