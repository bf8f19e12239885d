package com.melveTix.modules.creditRalviVik;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The round marker that travels along the score meter's arc: a white dot with a coloured ring,
 * the ring taking the colour of the score band it has reached (setRingColor takes the band's
 * colour resource). It keeps the bureau and score it marks.
 */
public class RalviVikCircularIndicator extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RalviVikView.BureauType bureauType = RalviVikView.BureauType.CIBIL;
    public int score;
    private int ringColor = Color.LTGRAY;

    public RalviVikCircularIndicator(Context context) {
        this(context, null);
    }

    public RalviVikCircularIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6f);
        ringPaint.setColor(ringColor);
    }

    /** Colours the ring with the colour resource of a score band. */
    public void setRingColor(int colorRes) {
        ringColor = ContextCompat.getColor(getContext(), colorRes);
        ringPaint.setColor(ringColor);
        invalidate();
    }

    public int getRingColor() {
        return ringColor;
    }

    public void setBureauTypeAndScore(RalviVikView.BureauType bureauType, int score) {
        this.bureauType = bureauType;
        this.score = score;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fillPaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
    }
}
