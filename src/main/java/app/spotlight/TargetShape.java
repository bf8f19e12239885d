package app.spotlight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Controls the center "spotlight" area.
 */
public abstract class TargetShape {
  /**
   * Padded bounds in window coordinates, used for hit testing and for sizing the tip area.
   */
  public int left;
  public int top;
  public int right;
  public int bottom;
  public float centerX;
  public float centerY;
  public Paint paint;

  /**
   * Sets up the paint that clears the center highlight area
   */
  public TargetShape() {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(0xFFFFFF);
    paint.setAlpha(0);
    // CLEAR zeroes every pixel the shape covers, whatever the paint's color or alpha. This punches
    // a transparent hole in the dim buffer.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    this.paint = paint;
  }

  /**
   * Called to position the target shape within the overall spotlight
   * @param target The target that we are spotlighting
   * @param parent The view that holds the target
   * @param padding Extra space around the target
   */
  public abstract void update(View target, ViewGroup parent, int padding);

  /**
   * Resets the shape to its initial size, used with animations
   */
  public abstract void reset();

  /**
   * Renders the shape on the Canvas
   * @param canvas the canvas to render on
   */
  public abstract void draw(Canvas canvas);

  /**
   * Tests whether a touch falls inside the spotlight area
   * @param event the Event containing the X and Y location of the touch
   * @return whether the Event lies within the shape's bounds
   */
  public abstract boolean hitTest(MotionEvent event);
}
