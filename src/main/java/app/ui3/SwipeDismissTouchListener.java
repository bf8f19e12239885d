/*
 * Lets a user swipe a view sideways to dismiss it. From down to up, touch events feed a
 * VelocityTracker, and a mostly horizontal move past the touch slop starts a swipe that moves and
 * fades the view. On release, a drag past half the width, or a fling within the velocity bounds in
 * the drag direction, slides the view off-screen and then collapses its height through
 * HeightUpdateListener and DismissEndListener. Otherwise the view springs back, as it also does on
 * cancel.
 */
package app.ui3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.Objects;

public final class SwipeDismissTouchListener implements View.OnTouchListener {
  public float deltaX;

  public long animationDuration;

  /**
   * Signed touch slop taken off the translation, so a swipe starts near zero: drag 20 with slop 16
   * moves the view by 4.
   */
  public int dismissOffset;

  public float downX;

  public float downY;

  public int maxFlingVelocity;

  public int minFlingVelocity;

  public Object token;

  public boolean swiping;

  public int touchSlop;

  public View view;

  public int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

  public SwipeCallbacks callbacks;

  public VelocityTracker velocityTracker;

  public SwipeDismissTouchListener(View view, Object token, SwipeCallbacks callbacks) {
    final ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
    touchSlop = viewConfiguration.getScaledTouchSlop();
    // The minimum fling speed is 16 times the system minimum, so slow flicks can dismiss only by
    // distance.
    minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity() * 16;
    maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
    animationDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    this.view = view;
    this.token = token;
    this.callbacks = callbacks;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // offset because the view is translated during swipe
    motionEvent.offsetLocation(deltaX, 0);

    // Read again on each touch while below 2, since the width is 0 until the view is laid out.
    if (viewWidth < 2) {
      viewWidth = this.view.getWidth();
    }

    switch (motionEvent.getActionMasked()) {
      case MotionEvent.ACTION_DOWN: {
        downX = motionEvent.getRawX();
        downY = motionEvent.getRawY();
        Objects.requireNonNull(callbacks);
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(motionEvent);
        // Returning true claims the gesture, so the later move and up events reach this listener.
        return true;
      }

      case MotionEvent.ACTION_UP: {
        if (velocityTracker == null) {
          break;
        }

        float deltaX = motionEvent.getRawX() - downX;
        velocityTracker.addMovement(motionEvent);
        velocityTracker.computeCurrentVelocity(1000);
        float velocityX = velocityTracker.getXVelocity();
        float absVelocityX = Math.abs(velocityX);
        float absVelocityY = Math.abs(velocityTracker.getYVelocity());
        boolean dismiss;
        boolean dismissRight = false;
        // viewWidth / 2 is integer division, so a width of 301 needs a drag of more than 150
        // pixels.
        if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
          dismiss = true;
          dismissRight = deltaX > 0;
        } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                && absVelocityY < absVelocityX
                && absVelocityY < absVelocityX && swiping) {
          // dismiss only if flinging in the same direction as dragging
          dismiss = (velocityX < 0) == (deltaX < 0);
          // The slide direction follows the velocity sign; dismiss is true only when that sign
          // matches the drag sign.
          if (velocityTracker.getXVelocity() > 0) {
            dismissRight = true;
          }
        } else {
          dismiss = false;
        }
        if (dismiss) {
          // dismiss
          this.view.animate()
                  .translationX(dismissRight ? viewWidth : -viewWidth)
                  .alpha(0)
                  .setDuration(animationDuration)
                  .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                      performDismiss();
                    }
                  });
        } else if (swiping) {
          // cancel
          this.view.animate()
                  .translationX(0)
                  .alpha(1)
                  .setDuration(animationDuration)
                  .setListener(null);
        }
        // Releases the tracker and clears the drag state, so the next ACTION_DOWN starts fresh.
        velocityTracker.recycle();
        velocityTracker = null;
        this.deltaX = 0;
        downX = 0;
        downY = 0;
        swiping = false;
        break;
      }

      case MotionEvent.ACTION_MOVE: {
        if (velocityTracker == null) {
          break;
        }

        velocityTracker.addMovement(motionEvent);
        float deltaX = motionEvent.getRawX() - downX;
        float deltaY = motionEvent.getRawY() - downY;
        // A swipe starts once horizontal travel exceeds the slop and vertical travel is under half
        // of it: dx 40 with dy 15 qualifies, dy 25 does not.
        if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
          swiping = true;
          dismissOffset = (deltaX > 0 ? touchSlop : -touchSlop);
          // Keeps parents such as scrolling containers from intercepting the rest of the gesture.
          this.view.getParent().requestDisallowInterceptTouchEvent(true);

          // Cancel the view's own touch handling
          MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
          // Sends the view a cancel event, so its own press or click handling ends while the swipe
          // runs.
          cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                  (motionEvent.getActionIndex()
                          << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
          this.view.onTouchEvent(cancelEvent);
          cancelEvent.recycle();
        }

        if (swiping) {
          this.deltaX = deltaX;
          this.view.setTranslationX(deltaX - dismissOffset);
          // Alpha falls linearly and reaches 0 at half the width: width 400 and drag 100 give 0.5.
          this.view.setAlpha(Math.max(0f, Math.min(1f,
                  1f - 2f * Math.abs(deltaX) / viewWidth)));
          return true;
        }
        break;
      }

      case MotionEvent.ACTION_CANCEL: {
        if (velocityTracker == null) {
          break;
        }

        this.view.animate()
                .translationX(0)
                .alpha(1)
                .setDuration(animationDuration)
                .setListener(null);
        velocityTracker.recycle();
        velocityTracker = null;
        this.deltaX = 0;
        downX = 0;
        downY = 0;
        swiping = false;
        break;
      }
    }

    return false;
  }

  private void performDismiss() {
    // Collapse the dismissed view's height, then hide it and restore its size.

    final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    final int originalHeight = view.getHeight();

    // Animates the height from its current value down to 1 pixel, not 0.
    ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);

    // Both listeners share one LayoutParams object, whose height the end listener restores to
    // originalHeight.
    animator.addListener(new DismissEndListener(this, layoutParams, originalHeight));

    animator.addUpdateListener(new HeightUpdateListener(this, layoutParams));
    animator.start();
  }

  /**
   * Declares no methods; here callbacks are only checked for null and, when a dismissal ends,
   * cast.
   */
  public interface SwipeCallbacks {
  }
}
