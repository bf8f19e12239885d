/*
 * Builds a scale Matrix that maps content stretched to the view's size onto the layout a
 * ScalableType asks for. createMatrix picks original size, fit, crop or a plain 1:1 stretch.
 * pivotMatrix then anchors the scaling at a point of the view, which keeps the content aligned
 * with that edge or centre. All factors are relative to the view, not to the image.
 */
package ui.scale;

import static com.yqritc.scalablevideoview.PivotPoint.*;

import android.graphics.Matrix;

import com.yqritc.scalablevideoview.PivotPoint;
import com.yqritc.scalablevideoview.ScalableType;

public final class ScaleMatrixCalculator {


    public ImageSize viewSize;
    public ImageSize imageSize;

    public ScaleMatrixCalculator(ImageSize viewSize, ImageSize imageSize) {
        this.viewSize = viewSize;
        this.imageSize = imageSize;
    }

    /**
     * Types not listed return null. The INSIDE types only shrink: they fit when the image is
     * larger than the view in either dimension and otherwise keep the original size, so an image
     * is never enlarged.
     */
    public final Matrix createMatrix(ScalableType type) {
        switch (type) {
            case NONE:
                return originalSizeMatrix(LEFT_TOP);
            case FIT_XY:
                return pivotMatrix(1.0f, 1.0f, LEFT_TOP);
            case FIT_CENTER:
                return fitMatrix(CENTER);
            case FIT_START:
                return fitMatrix(LEFT_TOP);
            case FIT_END:
                return fitMatrix(RIGHT_BOTTOM);
            case LEFT_TOP:
                return originalSizeMatrix(LEFT_TOP);
            case LEFT_CENTER:
                return originalSizeMatrix(LEFT_CENTER);
            case LEFT_BOTTOM:
                return originalSizeMatrix(LEFT_BOTTOM);
            case CENTER_TOP:
                return originalSizeMatrix(CENTER_TOP);
            case CENTER:
                return originalSizeMatrix(CENTER);
            case CENTER_BOTTOM:
                return originalSizeMatrix(CENTER_BOTTOM);
            case RIGHT_TOP:
                return originalSizeMatrix(RIGHT_TOP);
            case RIGHT_CENTER:
                return originalSizeMatrix(RIGHT_CENTER);
            case RIGHT_BOTTOM:
                return originalSizeMatrix(RIGHT_BOTTOM);
            case LEFT_TOP_CROP:
                return cropMatrix(LEFT_TOP);
            case LEFT_CENTER_CROP:
                return cropMatrix(LEFT_CENTER);
            case LEFT_BOTTOM_CROP:
                return cropMatrix(LEFT_BOTTOM);
            case CENTER_TOP_CROP:
                return cropMatrix(CENTER_TOP);
            case CENTER_CROP:
                return cropMatrix(CENTER);
            case CENTER_BOTTOM_CROP:
                return cropMatrix(CENTER_BOTTOM);
            case RIGHT_TOP_CROP:
                return cropMatrix(RIGHT_TOP);
            case RIGHT_CENTER_CROP:
                return cropMatrix(RIGHT_CENTER);
            case RIGHT_BOTTOM_CROP:
                return cropMatrix(RIGHT_BOTTOM);
            case START_INSIDE:
                if (imageSize.width > viewSize.width || imageSize.height > viewSize.height) {
                    return fitMatrix(LEFT_TOP);
                }
                return originalSizeMatrix(LEFT_TOP);
            case CENTER_INSIDE:
                if (imageSize.width > viewSize.width || imageSize.height > viewSize.height) {
                    return fitMatrix(CENTER);
                }
                return originalSizeMatrix(CENTER);
            case END_INSIDE:
                if (imageSize.width > viewSize.width || imageSize.height > viewSize.height) {
                    return fitMatrix(RIGHT_BOTTOM);
                }
                return originalSizeMatrix(RIGHT_BOTTOM);
            default:
                return null;
        }
    }

    /**
     * Scales the content to cover the view and crops the overflow. For view 1080x1920 and image
     * 1920x1080 the ratios are 0.5625 and 1.7778 and the scale is 1.7778, so scaleX is 3.16 and
     * scaleY is 1, giving a 3413x1920 image.
     */
    public final Matrix cropMatrix(PivotPoint pivotPoint) {
        // Sizes must be non-zero; a float division by zero yields infinite or NaN factors.
        float widthRatio = (float) viewSize.width / imageSize.width;
        float heightRatio = (float) viewSize.height / imageSize.height;

        float scale = Math.max(widthRatio, heightRatio);

        float scaleX = scale / widthRatio;
        float scaleY = scale / heightRatio;

        return pivotMatrix(scaleX, scaleY, pivotPoint);
    }

    /**
     * Scales the whole image to fit. In the same example the scale is 0.5625, so scaleX is 1 and
     * scaleY is 0.3164, giving 1080x607.5.
     */
    public final Matrix fitMatrix(PivotPoint pivotPoint) {
        float widthRatio = (float) viewSize.width / imageSize.width;
        float heightRatio = (float) viewSize.height / imageSize.height;

        float scale = Math.min(widthRatio, heightRatio);

        float scaleX = scale / widthRatio;
        float scaleY = scale / heightRatio;

        return pivotMatrix(scaleX, scaleY, pivotPoint);
    }

    /**
     * Undoes the stretch to the view: image 640x360 in view 1280x720 gives 0.5 and 0.5.
     */
    public final Matrix originalSizeMatrix(PivotPoint pivotPoint) {
        float scaleX = (float) imageSize.width / viewSize.width;
        float scaleY = (float) imageSize.height / viewSize.height;
        return pivotMatrix(scaleX, scaleY, pivotPoint);
    }

    /**
     * The pivot is a view coordinate that stays fixed while scaling: LEFT_TOP is (0,0), CENTER is
     * (width/2,height/2) and RIGHT_BOTTOM is (width,height).
     */
    public final Matrix pivotMatrix(float scaleX, float scaleY, PivotPoint pivotPoint) {
        switch (pivotPoint) {
            case LEFT_TOP:
                return scaleMatrix(scaleX, scaleY, 0, 0);
            case LEFT_CENTER:
                return scaleMatrix(scaleX, scaleY, 0, (float) viewSize.height / 2);
            case LEFT_BOTTOM:
                return scaleMatrix(scaleX, scaleY, 0, (float) viewSize.height);
            case CENTER_TOP:
                return scaleMatrix(scaleX, scaleY, (float) viewSize.width / 2, 0);
            case CENTER:
                return scaleMatrix(scaleX, scaleY, (float) viewSize.width / 2, (float) viewSize.height / 2);
            case CENTER_BOTTOM:
                return scaleMatrix(scaleX, scaleY, (float) viewSize.width / 2, (float) viewSize.height);
            case RIGHT_TOP:
                return scaleMatrix(scaleX, scaleY, (float) viewSize.width, 0);
            case RIGHT_CENTER:
                return scaleMatrix(scaleX, scaleY, (float) viewSize.width, (float) viewSize.height / 2);
            case RIGHT_BOTTOM:
                return scaleMatrix(scaleX, scaleY, (float) viewSize.width, (float) viewSize.height);
            default:
                throw new IllegalArgumentException("Illegal PivotPoint");
        }
    }

    /**
     * A new Matrix on each call, so a caller can change it without affecting others.
     */
    public final Matrix scaleMatrix(float scaleX, float scaleY, float px, float py) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, px, py);
        return matrix;
    }
}
