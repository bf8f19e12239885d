package com.jalsania.main.base.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Image helper of the document upload: turns a captured photo upright by its EXIF angle.
 */
public final class ReportCallback {

    private ReportCallback() {
    }

    /** A new bitmap rotated clockwise by angle degrees. */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
