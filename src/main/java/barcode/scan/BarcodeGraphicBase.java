/*
 * Draws a dimmed scanner frame. It fills the whole canvas with the primary colour, cuts a
 * transparent rounded window at the focus box, and outlines that window in the scan colour. The
 * constructor builds the paints once from the overlay's context resources, and every frame reuses
 * them. Subclasses call super.draw and then stroke their own shapes on top, using the same
 * boundingBox and cornerRadius.
 */
package barcode.scan;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.jalsania.JalsaNiaUtilities.scanner.camera.GraphicOverlay;
import com.jalsania.R;

import databinding.BannerItemBaseBinding;

/**
 * Base class for a barcode preview graphic.
 */
public abstract class BarcodeGraphicBase extends GraphicOverlay.Graphic {
    /**
     * Focus box in overlay coordinates, read once in the constructor, so a later change in overlay
     * size is not reflected in this instance.
     */
    public final RectF boundingBox;
    public final Paint outlinePaint;
    public final Paint clearPaint;
    public final int cornerRadius;
    public final Paint roundedStrokePaint;
    public final Paint backgroundPaint;

    public BarcodeGraphicBase(GraphicOverlay overlay) {
        super(overlay);
        this.outlinePaint = new Paint();
        outlinePaint.setColor(ContextCompat.getColor(context, R.color.yellow_scan));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(context.getResources().getDimensionPixelOffset(R.dimen.barcode_plus_y));

        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));

        clearPaint = new Paint();
        // Same width as the outline, so the stroked clear pass below erases exactly the band that
        // the outline then covers.
        clearPaint.setStrokeWidth(outlinePaint.getStrokeWidth());
        // CLEAR mode makes anything drawn with this paint erase pixels to transparency instead of
        // painting a colour.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.cornerRadius = this.context.getResources().getDimensionPixelOffset(R.dimen.barcode_focus_box_radius);
        this.roundedStrokePaint = new Paint();
        roundedStrokePaint.setColor(ContextCompat.getColor(context, R.color.green));
        roundedStrokePaint.setStyle(Paint.Style.STROKE);
        roundedStrokePaint.setStrokeWidth(outlinePaint.getStrokeWidth());
        // Rounds the corners of any path this paint strokes, using the same radius as the focus
        // box corners.
        roundedStrokePaint.setPathEffect(new CornerPathEffect(cornerRadius));

        this.boundingBox = BannerItemBaseBinding.getFocusBox(overlay);
    }

    @Override
    public void draw(Canvas canvas) {
        // The background goes first so the clear passes below have something to cut out; in the
        // other order the window would end up covered.
        canvas.drawRect(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
        // clearPaint is reused across frames, so its style is set each time. The fill empties the
        // inside of the box, and the stroke then empties the half of the outline band that lies
        // outside the box edge, so the outline below sits on transparency.
        clearPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(boundingBox, cornerRadius, cornerRadius, clearPaint);
        clearPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(boundingBox, cornerRadius, cornerRadius, clearPaint);
        canvas.drawRoundRect(boundingBox, cornerRadius, cornerRadius, outlinePaint);
    }
}
