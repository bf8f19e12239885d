/*
 * Positions a padded, rounded rectangle over a target view, draws it as a cutout, and checks
 * whether a raw touch point lies in the padded box. update sets the padded size, a large starting
 * size, the center and the hit bounds. It then sets width and height to that large size, so the
 * first draw covers far more than the parent. reset shrinks the shape to the padded size, and the
 * builder calls it directly when no enter animator is set.
 */
package app.spotlight;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Controls the rendering and interactivity for a rectangular spotlight
 */
public final class RectShape extends TargetShape {
  public float maxHeight;
  public float maxWidth;

  public float paddedHeight;
  public float paddedWidth;
  public float width;
  public float height;

  /**
   * Constructs the rectangular shape
   */
  public RectShape() {
    maxHeight = 10000.0f;
    paddedHeight = 50.0f;

    maxWidth = 10000.0f;
    paddedWidth = 50.0f;

    width = 10000.0f;
    height = 10000.0f;
  }

  @Override
  public final void update(View target, ViewGroup parent, int padding) {
    if (target != null) {
      paddedHeight = target.getMeasuredHeight() + padding * 2;
      paddedWidth = target.getMeasuredWidth() + padding * 2;

      // The size is twice the parent, so a cutout centered anywhere inside the parent still
      // reaches every edge. For example, with a 1080-wide parent and centerX 0, a half-width of
      // 1080 reaches x = 1080.
      maxHeight = parent.getHeight() * 2;
      maxWidth = parent.getWidth() * 2;

      int[] location = new int[2];
      target.getLocationInWindow(location);

      // The center uses the unpadded size because padding is added equally on both sides, so the
      // center does not move.
      centerX = location[0] + (target.getWidth() / 2);
      centerY = location[1] + (target.getHeight() / 2);

      // Bounds are in window coordinates. For example, with x = 100, measured width 200 and
      // padding 20, paddedWidth is 240, left is 80 and right is 320.
      left = location[0] - padding;
      right = location[0] + (int)paddedWidth - padding;
      top = location[1] - padding;
      bottom = location[1] + (int)paddedHeight - padding;
    }
    else if (parent != null) {
      // With no target, the padded size is 0, so reset shrinks the cutout to nothing. The all-zero
      // bounds match only the raw point (0,0).
      paddedHeight = 0.0f;
      paddedWidth = 0.0f;

      maxHeight = parent.getHeight();
      maxWidth = parent.getWidth();

      centerX = parent.getMeasuredWidth() / 2;
      centerY = parent.getMeasuredHeight() / 2;

      left = 0;
      top = 0;
      right = 0;
      bottom = 0;
    }
    // If both target and parent are null, the earlier max values are used again.
    height = maxHeight;
    width = maxWidth;
  }

  @Override
  public final void reset() {
    width = paddedWidth;
    height = paddedHeight;
  }

  @Override
  public final void draw(Canvas canvas) {
    canvas.drawRoundRect(centerX - width / 2.0f, centerY - height / 2.0f, centerX + width / 2.0f, centerY + height / 2.0f, 10.0f, 10.0f, paint);
  }

  @Override
  public final boolean hitTest(MotionEvent event) {
    // The check includes every edge and compares raw screen coordinates with bounds taken from
    // getLocationInWindow.
    return event.getRawX() <= right && event.getRawX() >= left && event.getRawY() <= bottom && event.getRawY() >= top;
  }
}
