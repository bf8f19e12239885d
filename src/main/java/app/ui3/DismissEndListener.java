/*
 * Finishes a swipe dismissal when the height-collapse animation ends. It hides the owner's view,
 * then resets its alpha, horizontal translation and layout height to their pre-animation values so
 * the view keeps its full size if shown again.
 */
package app.ui3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.fragments.NoOpFragmentCallback;

import java.util.Objects;

public final class DismissEndListener extends AnimatorListenerAdapter {
  public final ViewGroup.LayoutParams layoutParams;

  public final int originalHeight;

  public final SwipeDismissTouchListener owner;

  public DismissEndListener(SwipeDismissTouchListener swipeDismissTouchListener, ViewGroup.LayoutParams layoutParams, int height) {
    this.owner = swipeDismissTouchListener;
    this.layoutParams = layoutParams;
    this.originalHeight = height;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    SwipeDismissTouchListener swipeDismissTouchListener = this.owner;
    View view = swipeDismissTouchListener.view;
    // Throws NullPointerException if the owner's callbacks are null, and ClassCastException if
    // they are not a NoOpFragmentCallback.
    Objects.requireNonNull((NoOpFragmentCallback) swipeDismissTouchListener.callbacks);
    view.setVisibility(View.GONE);
    this.owner.view.setAlpha(1.0f);
    this.owner.view.setTranslationX(0.0f);
    this.layoutParams.height = this.originalHeight;
    this.owner.view.setLayoutParams(this.layoutParams);
  }
}
