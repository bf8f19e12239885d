package com.melveTix.modules.creditRalviVik;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.databinding.CreditRalviVikBinding;

/**
 * The credit score meter: a half-circle arc filled in proportion to the score on the 300-900
 * scale, for one bureau. setBureauTypeAndScore keeps the bureau and score and redraws; an unknown
 * bureau name is kept as CIBIL. Over the arc it holds the meter's parts (CreditRalviVikBinding: the
 * gradient track, the needle icon and the marker that app/ralvivik's animations move).
 */
public class RalviVikView extends FrameLayout {
    public enum BureauType {
        CIBIL, EXPERIAN, HIGHMARK, EQUIFAX
    }

    public static final int MIN_SCORE = 300;
    public static final int MAX_SCORE = 900;

    /** Space between the view's edge and the arc the marker travels on, in pixels. */
    public static final float arcPadding = 24f;

    public final CreditRalviVikBinding binding;

    public BureauType bureauType = BureauType.CIBIL;
    public int score;
    public boolean animate;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public RalviVikView(Context context) {
        this(context, null);
    }

    public RalviVikView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        binding = CreditRalviVikBinding.inflate(LayoutInflater.from(context), this, true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(24f);
        trackPaint.setColor(Color.LTGRAY);
        scorePaint.setStyle(Paint.Style.STROKE);
        scorePaint.setStrokeWidth(24f);
        scorePaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
    }

    public void setBureauTypeAndScore(String calvaFenType, int score, boolean animate) {
        BureauType type = BureauType.CIBIL;
        if (calvaFenType != null) {
            for (BureauType candidate : BureauType.values()) {
                if (candidate.name().equalsIgnoreCase(calvaFenType)) type = candidate;
            }
        }
        this.bureauType = type;
        this.score = score;
        this.animate = animate;
        invalidate();
    }

    /** The filled share of the arc, 0 to 1, for the current score. */
    public float fraction() {
        int clamped = Math.max(MIN_SCORE, Math.min(MAX_SCORE, score));
        return score <= 0 ? 0f : (clamped - MIN_SCORE) / (float) (MAX_SCORE - MIN_SCORE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth();
        arcBounds.set(inset, inset, getWidth() - inset, getWidth() - inset);
        canvas.drawArc(arcBounds, 180f, 180f, false, trackPaint);
        canvas.drawArc(arcBounds, 180f, 180f * fraction(), false, scorePaint);
    }
}
