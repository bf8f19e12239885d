/*
 * Circular spotlight target. update measures a target view inside its container and sets the
 * circle's center and radius, draw paints the circle at currentRadius, and hitTest checks whether
 * a touch falls within radius. After update, currentRadius equals maxRadius, and reset sets it
 * back to radius.
 */
package app.overlay;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.spotlight.TargetShape;

/**
 * Displays a circular cutout target
 */
public final class CircleSpotlight extends TargetShape {
  // default spotlight radius in pixels
  public float radius = 50;
  /**
   * Largest radius; update sets it to the container's larger side.
   */
  public float maxRadius = 10000;

  public float currentRadius = 10000;

  public CircleSpotlight() {
    super();
  }

  @Override
  public final void draw(Canvas canvas) {
    canvas.drawCircle(centerX, centerY, currentRadius, paint);
  }

  @Override
  public final boolean hitTest(MotionEvent event) {
    // Raw touch coordinates are compared with the center: a touch 30px across and 40px down from
    // it is 50px away, inside a radius of 50.
    float diffX = Math.abs(event.getRawX() - centerX);
    float diffY = Math.abs(event.getRawY() - centerY);
    double radius = Math.sqrt(Math.pow(diffX, 2.0D) + Math.pow(diffY, 2.0D));
    return radius <= (double)this.radius;
  }

  @Override
  public final void update(View targetView, ViewGroup container, int padding) {
    if (targetView != null) {
      int width = targetView.getMeasuredWidth();
      int height = targetView.getMeasuredHeight();
      // Half the larger side plus padding, with integer division: a 100 by 60 view with padding 10
      // gives 60.
      this.radius = Math.max(width, height) / 2 + padding;
      this.maxRadius = (float) Math.max(container.getHeight(), container.getWidth());
      int[] screenPos = new int[2];
      targetView.getLocationInWindow(screenPos);
      this.centerX = screenPos[0] + targetView.getWidth() / 2;
      this.centerY = screenPos[1] + targetView.getHeight() / 2;
      this.left = (int)(this.centerX - radius);
      this.right = (int)(this.centerX + radius);
      this.top = (int)(this.centerY - radius);
      this.bottom = (int)(this.centerY + radius);
    } else if (container != null) {
      // Without a target, the circle has zero radius at the container's center and zero bounds.
      radius = 0;
      maxRadius = container.getHeight();
      centerX = container.getMeasuredWidth() / 2;
      centerY = container.getMeasuredHeight() / 2;
      left =0;
      right = 0;
      top= 0;
      bottom =0;    }

    // Starts at the full radius; reset brings it back to the target's radius.
    this.currentRadius = this.maxRadius;
  }

  @Override
  public final void reset() {
    this.currentRadius = radius;
  }
}
