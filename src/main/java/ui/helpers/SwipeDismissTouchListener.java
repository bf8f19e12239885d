/*
 * Lets a view be dragged sideways. If the drag passes half the view's width, or ends in a fast
 * enough fling in the same direction, the view slides off and fades out. Its height then collapses
 * to 1: SwipeHeightUpdateListener applies each step and SwipeDismissEndListener runs at the end.
 * Shorter drags spring back. Gesture state (down position, tracker, deltaX, swiping) lives in
 * fields from ACTION_DOWN until UP or CANCEL resets it. MOVE and UP are ignored without a prior
 * DOWN, because they need a velocityTracker.
 */
package ui.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A {@link android.view.View.OnTouchListener} that makes any {@link
 * View} dismissable when the
 * view is swiped sideways.
 */
public final class SwipeDismissTouchListener implements View.OnTouchListener {
    // Cached ViewConfiguration and system-wide constant values
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public int touchSlop;
    /**
     * Taken from config_shortAnimTime and used for the slide, the spring-back and the height
     * collapse.
     */
    public long animationDuration;
    public DismissCallback dismissCallback;
    public View view;
    public Object token;
    public float downX;
    public float downY;
    public boolean swiping;
    public VelocityTracker velocityTracker;
    /**
     * Horizontal drag last applied to the view; onTouch adds it back to each event so positions
     * are read as if the view were untranslated.
     */
    public float deltaX;
    /**
     * Set to plus or minus touchSlop and subtracted from the drag, so the view doesn't jump by the
     * slop distance when swiping begins.
     */
    public int swipeOffset;
    /**
     * Read when the first touch arrives, because the view may not be laid out yet when the
     * listener is built.
     */
    public int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

    public SwipeDismissTouchListener(final View view, final DismissCallback dismissCallback) {
        super();
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // The fling minimum is 16 times the system value, so only fast flicks count; a system
        // value of 50 px/s gives 800 px/s.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = (long) view.getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        this.view = view;
        this.token = null;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // offset because the view is translated during swipe
        motionEvent.offsetLocation(deltaX, 0f);

        // While the width is still below 2 it is read again, so a view measured at 0 on the first
        // touch is retried on later events.
        if (viewWidth < 2) {
            viewWidth = this.view.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                // Each gesture gets a new tracker, which is recycled on UP or CANCEL.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(motionEvent);
                // Returning true claims the gesture, so the MOVE and UP events that follow are
                // delivered to this listener.
                return true;
            case MotionEvent.ACTION_UP:
                if (velocityTracker == null) {
                    break;
                }

                // Raw coordinates are screen-based, so this distance is not affected by the view's
                // own translation.
                float deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                // Passing 1000 gives velocity in pixels per second, the same unit as the fling
                // bounds.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Example: with viewWidth 1000, a 600 px drag exceeds the integer half of 500 and
                // dismisses in the drag's direction at any speed.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && absVelocityY < absVelocityX && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // The side is taken from the sign of the fling velocity; the check above
                    // requires that sign to match the drag.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // Slides the view a full width toward the chosen side while fading it to
                // transparent.
                if (dismiss) {
                    // dismiss
                    this.view.animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0f)
                            .setDuration(animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public final void onAnimationEnd(Animator animation) {
                                    // collapse the view's height before notifying the dismiss callback
                                    final ViewGroup.LayoutParams lp = SwipeDismissTouchListener.this.view.getLayoutParams();
                                    // The height is captured after the slide finishes, so the
                                    // collapse starts from the view's current laid-out height.
                                    final int originalHeight = SwipeDismissTouchListener.this.view.getHeight();

                                    // Shrinks the height to 1 over the same duration.
                                    // SwipeHeightUpdateListener applies each frame, and
                                    // SwipeDismissEndListener then restores alpha, translation and
                                    // the original height.
                                    ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);

                                    animator.addListener(new SwipeDismissEndListener(SwipeDismissTouchListener.this, lp, originalHeight));

                                    animator.addUpdateListener(new SwipeHeightUpdateListener(SwipeDismissTouchListener.this, lp));

                                    animator.start();
                                }
                            });
                } else if (swiping) {
                    // cancel
                    this.view.animate()
                            .translationX(0f)
                            .alpha(1f)
                            .setDuration(animationDuration)
                            .setListener(null);
                }
                // Returns the tracker to the pool. Nulling it makes later MOVE and UP events be
                // ignored until the next DOWN.
                velocityTracker.recycle();
                velocityTracker = null;
                // Cleared so the next event's offsetLocation no longer shifts by the finished
                // drag.
                this.deltaX = 0;
                downX = 0f;
                this.downY = 0f;
                swiping = false;
                break;
            // A cancel always springs the view back, whether or not a swipe had started.
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker == null) {
                    break;
                }

                this.view.animate()
                        .translationX(0f)
                        .alpha(1f)
                        .setDuration(animationDuration)
                        .setListener(null);
                velocityTracker.recycle();
                velocityTracker = null;
                this.deltaX = 0;
                downX = 0f;
                this.downY = 0f;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                // A swipe starts once horizontal travel passes the touch slop and vertical travel
                // stays under half of it. With a slop of 24, dx 30 and dy 10 starts a swipe; dx 30
                // and dy 20 does not.
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    swipeOffset = deltaX > 0 ? touchSlop : -touchSlop;
                    // Stops the parent, such as a scrolling container, from taking over the rest
                    // of this gesture.
                    this.view.getParent().requestDisallowInterceptTouchEvent(true);

                    // cancel the touch events of the view.
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // Sends the view a cancel so it drops its own press or click handling once the
                    // swipe takes over.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (motionEvent.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    this.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    this.deltaX = deltaX;
                    // Example: a drag of 100 with a slop of 24 translates the view by 76.
                    float trX = deltaX - swipeOffset;
                    this.view.setTranslationX(trX);
                    // Alpha falls linearly and reaches 0 at half the width; with a width of 1000
                    // and a drag of 250 it is 0.5.
                    this.view.setAlpha(Math.max(0f, Math.min(1f,
                            1f - 2f * Math.abs(deltaX) / viewWidth)));
                    return true;
                }
                break;
        }
        // Events not consumed above return false so the view can handle them itself.
        return false;
    }

    /**
     * Callback for a view dismissed by swiping.
     */
    public interface DismissCallback {
    }
}
