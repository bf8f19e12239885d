/*
 * Draws two corner brackets, top-left and bottom-right, around the inherited boundingBox after the
 * base graphic has drawn.
 */
package barcode;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import barcode.scan.BarcodeGraphicBase;

import com.jalsania.JalsaNiaUtilities.scanner.camera.GraphicOverlay;

/** Graphic instance for rendering corner frame within the associated graphic overlay view. */
public final class CornerFrameGraphic extends BarcodeGraphicBase {
    public CornerFrameGraphic(GraphicOverlay graphicOverlay) {
        super(graphicOverlay);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Each arm spans 90% of its side. For a box at (0,0) sized 200x100, the top-left bracket
        // runs from (0,90) up to (0,0) and then right to (180,0).
        Path path = new Path();
        // Top left
        path.moveTo(boundingBox.left, boundingBox.top + boundingBox.height() * 0.9f);
        path.lineTo(boundingBox.left, boundingBox.top);
        path.lineTo(boundingBox.left + boundingBox.width() * 0.9f, boundingBox.top);
        // Bottom right
        path.moveTo(boundingBox.right, boundingBox.bottom - boundingBox.height() * 0.9f);
        path.lineTo(boundingBox.right, boundingBox.bottom);
        path.lineTo(boundingBox.right - boundingBox.width() * 0.9f, boundingBox.bottom);

        // moveTo starts a new contour, so one drawPath call strokes both brackets with the base
        // class's rounded paint.
        canvas.drawPath(path, roundedStrokePaint);
    }
}
