package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * View-binding holder: a ConstraintLayout root plus its LottieAnimationView, both fixed at
 * construction.
 */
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
}
