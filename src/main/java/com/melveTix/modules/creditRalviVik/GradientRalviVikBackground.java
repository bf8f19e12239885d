package com.melveTix.modules.creditRalviVik;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ralvivik.RalviVikThresholds;

/**
 * The score meter's track: an arc from 158 degrees sweeping 224 degrees (the 300-900 scale), shaded
 * through the five score band colours (lowest band first), inset by its stroke.
 */
public class GradientRalviVikBackground extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public GradientRalviVikBackground(Context context) {
        this(context, null);
    }

    public GradientRalviVikBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(24f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int[] colors = new int[RalviVikThresholds.INSTANCE.getColorResIds().size()];
        float[] positions = new float[colors.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), RalviVikThresholds.INSTANCE.getColorResIds().get(i));
            positions[i] = (224f / 360f) * i / Math.max(1, colors.length - 1);
        }
        SweepGradient gradient = new SweepGradient(w / 2f, h / 2f, colors, positions);
        android.graphics.Matrix rotate = new android.graphics.Matrix();
        rotate.setRotate(158f, w / 2f, h / 2f);
        gradient.setLocalMatrix(rotate);
        arcPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = arcPaint.getStrokeWidth();
        bounds.set(pad, pad, getWidth() - pad, getHeight() - pad);
        canvas.drawArc(bounds, 158f, 224f, false, arcPaint);
    }
}
