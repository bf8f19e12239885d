/*
 * Builds a SpotlightView over a parent view. The constructor sets up a spotlight with no target,
 * and setTarget replaces that with a target, its shape, 10dp of padding and click forwarding. Tip
 * and extra-view factories and animators are set straight on overlay fields before show. show then
 * sizes the shape, picks the tip side, adds the tip and extra views, makes the dim buffer and
 * inserts the overlay. Last, it starts the enter sequence. Because show reads parent sizes,
 * calling it before layout leaves zero sizes and no new buffer.
 */
package app.spotlight;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import util.ScreenUtils;

/**
 * Controls the fluent API to managing the overall spotlights
 */
public final class SpotlightBuilder {
  /**
   * interface to notify when this spotlight has dismissed
   */
  public interface DismissListener {
    /**
     * Called once this spotlight is dismissed, which may await an animation
     */
    void onDismiss();
  }

  public Context context;
  public SpotlightView overlay;

  /**
   * Constructs a builder for spotlights from a parent
   * @param parent the view to attach the spotlight to
   */
  public SpotlightBuilder(View parent) {
    this.context = parent.getContext();
    this.overlay = new SpotlightView(context, this);
    overlay.target = null;
    overlay.shape = new RectShape();
    overlay.padding = 0;
    overlay.targetClickable = false;
    // If the parent is not a ViewGroup, this cast throws ClassCastException.
    overlay.parent = (ViewGroup)parent;
    // show inserts the overlay at this index, so it sits above the children that existed when the
    // builder was made.
    overlay.childCount = overlay.parent.getChildCount();
  }

  /**
   * The target for the spotlight
   * @param target The target over which the spotlight will appear
   * @param shape The shape of the spotlight
   * @return the builder to allow fluent use
   */
  public final SpotlightBuilder setTarget(View target, TargetShape shape) {
    // Converts 10dp to pixels. For example, a display density of 3.0 gives 30 px.
    int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    overlay.target = target;
    overlay.shape = shape;
    overlay.padding = padding;
    overlay.targetClickable = true;
    return this;
  }

  /**
   * Renders and shows the spotlight
   */
  public final void show() {
    overlay.shape.update(overlay.target, overlay.parent, overlay.padding);

    // Pick the side around the target with the most room for the tip
    if (overlay.target == null) {
      // Side 4 means there is no target. The tip then fills the parent, minus the insets and the
      // status bar, and is aligned to the bottom.
      overlay.tipSide = 4;
    }
    else {
      // The spaces are in the order left, top, right, bottom, and each is the gap between the
      // shape bounds and that parent edge.
      int[] spaces = {
        overlay.shape.left - overlay.parent.getLeft(),
        overlay.shape.top - overlay.parent.getTop(),
        overlay.parent.getRight() - overlay.shape.right,
        overlay.parent.getBottom() - overlay.shape.bottom
      };
      overlay.tipSide = 0;
      for (int side = 1; side < 4; side++) {
        // Because the test is >=, a tie goes to the later side. For example, {100, 300, 100, 300}
        // moves to 1, skips 2, then moves to 3 (bottom).
        if (spaces[side] >= spaces[overlay.tipSide]) {
          overlay.tipSide = side;
        }
      }
    }

    if (overlay.hasTip()) {
      int tipWidth = 0, tipHeight = 0, tipSideRule = 0;
      switch (overlay.tipSide) {
        case 0:
          tipWidth = overlay.shape.left - overlay.parent.getLeft();
          // The height leaves out the status bar, which matches the topMargin set below.
          tipHeight = overlay.parent.getHeight() - ScreenUtils.getStatusBarHeight(overlay.getContext());
          tipSideRule = RelativeLayout.ALIGN_PARENT_LEFT;
          break;
        case 1:
          tipWidth = overlay.parent.getWidth();
          tipHeight = overlay.shape.top - overlay.parent.getTop() - ScreenUtils.getStatusBarHeight(overlay.getContext());
          tipSideRule = RelativeLayout.ALIGN_PARENT_TOP;
          break;
        case 2:
          // The right-side width also subtracts the right system inset, which matches rightMargin.
          tipWidth = overlay.parent.getRight() - overlay.rightInset.x - overlay.shape.right;
          tipHeight = overlay.parent.getHeight() - ScreenUtils.getStatusBarHeight(overlay.getContext());
          tipSideRule = RelativeLayout.ALIGN_PARENT_RIGHT;
          break;
        case 3:
          tipWidth = overlay.parent.getWidth();
          // The bottom-side height subtracts the bottom system inset, which matches bottomMargin.
          tipHeight = overlay.parent.getBottom() - overlay.bottomInset.y - overlay.shape.bottom;
          tipSideRule = RelativeLayout.ALIGN_PARENT_BOTTOM;
          break;
        case 4:
          tipWidth = overlay.parent.getWidth() - overlay.rightInset.x;
          tipHeight = overlay.parent.getHeight() - overlay.bottomInset.y - ScreenUtils.getStatusBarHeight(overlay.getContext());
          tipSideRule = RelativeLayout.ALIGN_PARENT_BOTTOM;
          break;
        default:
          break;
      }
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tipWidth, tipHeight);
      params.addRule(tipSideRule);
      params.topMargin = ScreenUtils.getStatusBarHeight(overlay.getContext());
      params.bottomMargin = overlay.bottomInset.y;
      params.rightMargin = overlay.rightInset.x;

      FrameLayout wrapper = new FrameLayout(overlay.getContext());
      wrapper.setLayoutParams(params);

      // A tip view from an earlier show is reused. A new one starts fully transparent, so enter or
      // its animator can reveal it.
      if (overlay.tipView == null) {
        overlay.tipView = overlay.tipFactory.create(overlay.getContext());
        overlay.tipView.setAlpha(0.0f);
      }

      wrapper.addView(overlay.tipView);

      overlay.addView(wrapper);
    }

    if (!overlay.viewFactories.isEmpty()) {
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(overlay.parent.getWidth(), overlay.parent.getHeight());
      RelativeLayout wrapper = new RelativeLayout(overlay.getContext());
      params.topMargin = ScreenUtils.getStatusBarHeight(overlay.getContext());
      params.bottomMargin = overlay.bottomInset.y;
      params.rightMargin = overlay.rightInset.x;
      wrapper.setLayoutParams(params);
      for (int index = 0; index < overlay.viewFactories.size(); index += 1) {
        // viewEnterAnimators is indexed in parallel with viewFactories. It may hold fewer entries,
        // and views past its end have no enter animator.
        View extraView = ((ViewFactory)overlay.viewFactories.get(index)).create(overlay.getContext());
        // Only views that have an enter animator start hidden. enter reveals them when there are
        // no animators at all.
        if (index < overlay.viewEnterAnimators.size() && overlay.viewEnterAnimators.get(index) != null) {
          extraView.setAlpha(0.0f);
        }
        overlay.extraViews.add(extraView);
        wrapper.addView(extraView);
      }
      overlay.addView(wrapper);
    }

    // The old bitmap is recycled before it is replaced, so a repeated show does not hold two
    // buffers.
    if (overlay.buffer != null) {
      overlay.buffer.recycle();
    }

    // If the parent has not been measured, no new bitmap is made.
    if (overlay.parent.getMeasuredWidth() > 0 && overlay.parent.getMeasuredHeight() > 0) {
      overlay.buffer = Bitmap.createBitmap(
        overlay.parent.getMeasuredWidth(),
        overlay.parent.getMeasuredHeight(),
        Bitmap.Config.ARGB_8888
      );
    }

    // Inserting at the captured index keeps any children added later above the overlay.
    overlay.parent.addView(overlay, overlay.childCount);

    if (overlay.enterAnimator != null) {
      // The animator gets an EnterAction, which calls enter when it ends. The shape starts at its
      // large size and is expected to shrink during this animation.
      overlay.enterAnimator.animate(overlay, overlay.shape, new EnterAction(overlay)).start();
    }
    else {
      // With no enter animator, the cutout snaps straight to the padded size, and the tip and
      // views appear at once.
      overlay.shape.reset();
      overlay.enter();
    }
  }
}
