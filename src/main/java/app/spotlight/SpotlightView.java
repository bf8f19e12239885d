/*
 * Full-screen overlay that dims the parent with overlayColor, cuts the target shape out of an
 * offscreen bitmap, holds the tip and extra views, and handles touches. SpotlightBuilder.show
 * attaches it and calls enter, either directly or through the enter animator's end listener. The
 * first touch-up runs the tip and view exit animators together, and exit then runs the shape exit
 * animator. dismiss then removes the view, frees the buffer and notifies dismissListener. The
 * exiting flag blocks a second exit until dismiss clears it.
 */
package app.spotlight;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Objects;

import util.ScreenUtils;

/**
 * View-derived class that implements our own rendering and control
 */
public final class SpotlightView extends RelativeLayout {
  /**
   * One static instance is shared by every overlay, but the builder constructor replaces it with a
   * fresh RectShape.
   */
  public static final RectShape defaultShape = new RectShape();

  public View target;
  public TargetShape shape = defaultShape;
  public ViewGroup parent;

  public SpotlightBuilder builder;

  public ShapeAnimator enterAnimator;
  public ShapeAnimator exitAnimator;

  public AnimatorFactory tipEnterAnimator;
  public AnimatorFactory tipExitAnimator;

  /**
   * Each list holds AnimatorFactory entries or null, indexed in step with viewFactories and
   * extraViews.
   */
  public ArrayList viewEnterAnimators;
  public ArrayList viewExitAnimators;

  public ViewFactory tipFactory;
  public View tipView;

  public ArrayList viewFactories;
  public ArrayList extraViews;

  // Properties
  public int overlayColor;
  public int padding;
  public int tipSide;
  public boolean targetClickable;
  public boolean dismissOnTouchUp;
  /** Set for tooltips shown only once (TooltipHelper.showPersistentTooltip); the overlay does not read it. */
  public boolean persistent;

  // Functional
  public int childCount;
  public boolean touchDown;
  /**
   * Set on the first touch-up that starts dismissal, and cleared in dismiss.
   */
  private boolean exiting;
  /**
   * The offscreen dim layer. While it is null, no dimming or cutout is drawn.
   */
  public Bitmap buffer;
  public Paint paint;
  /**
   * Sizes of system areas outside the window, taken from the window and screen sizes. Both are
   * zero when there is no difference.
   */
  public Point rightInset;
  public Point bottomInset;
  public SpotlightBuilder.DismissListener dismissListener;

  /**
   * Creates the view for the frame rendering spotlight
   * @param context the Context to use to populate the view
   * @param builder the builder controlling the rendering
   */
  public SpotlightView(Context context, SpotlightBuilder builder) {
    super(context);
    this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    this.builder = builder;

    this.dismissOnTouchUp = true;

    this.viewEnterAnimators = new ArrayList();
    this.viewExitAnimators = new ArrayList();

    this.tipFactory = null;

    this.tipView = null;

    this.viewFactories = new ArrayList();
    this.extraViews = new ArrayList();

    // An ARGB value: black at alpha 0xcc, about 80% opaque.
    this.overlayColor = 0xcc000000;
    this.padding = 0;

    // This default points to the bottom, and show always overwrites it.
    this.tipSide = 3;

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Point windowSize = ScreenUtils.getWindowSize(getContext());
    Point screenSize = ScreenUtils.getScreenSize(getContext());
    // A window shorter than the screen leaves a bottom inset. For example, a screen 2340 high and
    // a window 2214 high give bottomInset.y = 126.
    boolean hasBottomInset = windowSize.y < screenSize.y;
    bottomInset = hasBottomInset ? new Point(windowSize.x, screenSize.y - windowSize.y) : new Point();
    boolean hasRightInset = windowSize.x < screenSize.x;
    rightInset = hasRightInset ? new Point(screenSize.x - windowSize.x, windowSize.y) : new Point();
  }

  /**
   * Removes the spotlight view and cleans up resources used
   */
  public final void dismiss() {
    if (parent != null) {
      parent.removeView(this);
    }

    if (buffer != null) {
      buffer.recycle();
    }
    // The buffer is set to null so dispatchDraw stops drawing the dim layer and a later show does
    // not recycle it twice.
    buffer = null;

    // Clearing parent means a second dismiss does not call removeView again.
    parent = null;
    builder = null;
    exiting = false;

    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
  }

  /**
   * Runs the animations used to dismiss the spotlight, and triggers the actual dismissal on complete
   */
  public final void exit() {
    ArrayList items = new ArrayList();

    if (exitAnimator != null) {
      // A null end listener is passed because completion is handled by the AnimatorSet listener
      // below.
      items.add(exitAnimator.animate(this, shape, null));
    }

    AnimatorSet animation = new AnimatorSet();
    if (items.isEmpty()) {
      // With no shape exit animator, the view is dismissed at once.
      dismiss();
    }
    else {
      animation.playSequentially(items);
      animation.addListener(new Animator.AnimatorListener(){
        @Override
        public final void onAnimationCancel(Animator animation) {

        }
        @Override
        public final void onAnimationEnd(Animator animation) {
          dismiss();
        }
        @Override
        public final void onAnimationRepeat(Animator animation) {

        }
        @Override
        public final void onAnimationStart(Animator animation) {

        }
      });
      animation.start();
    }
  }

  /**
   * Runs the animations used to display the spotlight
   */
  public final void enter() {
    ArrayList items = new ArrayList();

    if (tipEnterAnimator != null) {
      items.add(tipEnterAnimator.create());
    }

    // When this list is not empty, it needs an entry for every factory, or get throws
    // IndexOutOfBoundsException.
    if (!viewEnterAnimators.isEmpty()) {
      for(int index = 0; index < viewFactories.size(); index += 1) {
        AnimatorFactory factory = (AnimatorFactory)viewEnterAnimators.get(index);
        if (factory != null) {
          View view = (View) extraViews.get(index);
          items.add(factory.create());
        }
      }
    }

    AnimatorSet animation = new AnimatorSet();
    // With no animators, everything is shown at once, because show left the tip and animated views
    // transparent.
    if (items.isEmpty()) {
      if (hasTip()) {
        tipView.setAlpha(1.0f);
      }
      for(View view : (ArrayList<View>) this.extraViews) {
        view.setAlpha(1.0f);
      }
    }
    else {
      // Tip and view animators start together, not one after another.
      animation.playTogether(items);

      animation.addListener(new Animator.AnimatorListener(){
        @Override
        public final void onAnimationCancel(Animator animation) {

        }
        @Override
        public final void onAnimationEnd(Animator animation) {
          // The tip is forced visible only if it had no animator of its own.
          if (hasTip() && tipEnterAnimator == null) {
            tipView.setAlpha(1.0f);
          }
          // Views with a null animator are made fully visible here. Views beyond the list's end
          // were never hidden, so they are skipped.
          for(int i = 0; i < viewEnterAnimators.size(); i += 1) {
            if (viewEnterAnimators.get(i) == null) {
              View view = (View)extraViews.get(i);
              view.setAlpha(1.0f);
            }
          }
        }
        @Override
        public final void onAnimationRepeat(Animator animation) {

        }
        @Override
        public final void onAnimationStart(Animator animation) {

        }
      });

      animation.start();
    }
  }

  @Override
  public final void setBackgroundColor(int color) {
    // The color is stored for the buffer fill, not set as a View background.
    overlayColor = color;
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {
    if(buffer == null)
    {
      super.dispatchDraw(canvas);
    }
    else
    {
      // Each frame first refills the whole bitmap with the dim color. The shape then draws with
      // CLEAR mode, which makes a transparent hole.
      buffer.eraseColor(overlayColor);

      // The cutout is drawn whenever a shape is set.
      if(shape != null)
      {
        Canvas bufferCanvas = new Canvas(buffer);
        shape.draw(bufferCanvas);
      }
      // The bitmap is drawn unscaled at the origin. The children are drawn after it, so the tip
      // and views appear above the dim layer.
      canvas.drawBitmap(buffer, 0.0f, 0.0f, paint);

      super.dispatchDraw(canvas);
    }
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    // Every registered view factory must be present
    for(Object item : this.viewFactories) {
      // A null entry in viewFactories throws NullPointerException during layout.
      Objects.requireNonNull(item);
    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    boolean result = true;
    switch(event.getAction())
    {
      case MotionEvent.ACTION_DOWN:
        // Records whether the press began inside the shape, which is needed before a click is
        // forwarded.
        touchDown = shape.hitTest(event);
        break;
      case MotionEvent.ACTION_MOVE:
        // Sliding outside cancels the pending click, and sliding back in does not restore it.
        if(!shape.hitTest(event))
        {
          touchDown = false;
        }
        break;
      case MotionEvent.ACTION_UP:
        // The first ACTION_UP starts dismissal, whether the touch was inside the shape or outside it.
        if(dismissOnTouchUp && !exiting)
        {
          // The flag is set before the animators start, so later touch-ups are ignored while
          // exiting.
          exiting = true;
          ArrayList items = new ArrayList();

          if(tipExitAnimator != null)
          {
            items.add(tipExitAnimator.create());
          }
          else if(hasTip())
          {
            // Without a tip exit animator, the tip is hidden immediately.
            tipView.setAlpha(0.0f);
          }

          if(!viewExitAnimators.isEmpty())
          {
            for(int i = 0; i < viewFactories.size(); i += 1)
            {
              AnimatorFactory factory = (AnimatorFactory)viewExitAnimators.get(i);
              if(factory != null)
              {
                View view = (View)extraViews.get(i);
                items.add(factory.create());
              }
            }
          }

          AnimatorSet animation = new AnimatorSet();
          if(items.isEmpty() == false) {
            animation.playTogether(items);

            animation.addListener(new Animator.AnimatorListener() {
              @Override
              public void onAnimationCancel(Animator animation) {

              }
              @Override
              public void onAnimationEnd(Animator animation) {
                // exit runs only after every tip and view exit animator has finished.
                exit();
              }
              @Override
              public void onAnimationRepeat(Animator animation) {

              }
              @Override
              public void onAnimationStart(Animator animation) {

              }
            });

            animation.start();
          }
          else
          {
            // With no exit animators, all extra views are hidden and exit starts right away.
            for(View view : (ArrayList<View>) this.extraViews)
            {
              view.setAlpha(0.0f);
            }
            exit();
          }
        }
        // A click is forwarded only when the touch went down, stayed and came up inside the shape.
        // This also happens while dismissal is running.
        if(target != null && targetClickable && touchDown && shape.hitTest(event))
        {
          target.performClick();
        }
        break;
    }

    // Always returns true, so every touch is consumed and none reaches the views underneath.
    return result;
  }

  public final boolean hasTip() {
    // Whether there is a tip depends on the factory, not on whether tipView has been created yet.
    return tipFactory != null;
  }
}
