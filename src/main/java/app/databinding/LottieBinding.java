/*
 * Holds a ConstraintLayout root and a LottieAnimationView; inflate builds both from the lottie
 * layout without a parent and returns the holder.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  public LottieBinding(@NonNull ConstraintLayout rootView,
                       @NonNull LottieAnimationView animation) {
    this.rootView = rootView;
    this.animation = animation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the splash layout (R.layout.lottie) and binds its animation view. */
  @NonNull
  public static LottieBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams, and
    // the root stays detached until the caller adds it somewhere.
    View root = inflater.inflate(com.calralia.paisabazar.R.layout.lottie, null, false);
    // The root must be a ConstraintLayout and the animation id must name a LottieAnimationView, or
    // a cast throws ClassCastException.
    return new LottieBinding((ConstraintLayout) root,
        (LottieAnimationView) root.findViewById(com.calralia.paisabazar.R.id.animation));
  }
}
