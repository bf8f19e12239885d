/*
 * Draws the base scanner frame, then strokes an extra rounded rectangle in the scan colour over
 * the same focus box.
 */
package barcode.scan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.jalsania.JalsaNiaUtilities.scanner.camera.GraphicOverlay;
import com.jalsania.R;

/**
 * Rectagular region of interest for barcode detection.
 */
public final class FocusBoxGraphic extends BarcodeGraphicBase {
    public final Paint strokePaint;

    public FocusBoxGraphic(GraphicOverlay overlay) {
        super(overlay);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        // No stroke width is set, so Paint's default of 0 draws a one-pixel hairline.
        strokePaint.setColor(ContextCompat.getColor(this.context, R.color.yellow_scan));
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        RectF boundingBox = this.boundingBox;
        // Draws a new RectF with the same edges, so the shared boundingBox field is never
        // modified.
        RectF rect = new RectF(boundingBox.left, boundingBox.top, boundingBox.right, boundingBox.bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
    }
}
