/*
 * Sets a score on a meter view and animates its needle. The score is clamped, stored on the view
 * and passed to the indicator, and then the icon rotates linearly from 160 degrees to an angle
 * that grows with the score, over the given duration. ArcAnimationListener is attached and gets
 * the same angle and duration.
 */
package app.ralvivik;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.melveTix.modules.creditRalviVik.RalviVikView;

import kotlin.jvm.internal.Intrinsics;

public final class ScoreAnimationRunnable implements Runnable {
    public final RalviVikView ralviVikView;
    public final int score;
    public final long duration;

    public ScoreAnimationRunnable(RalviVikView ralviVikView, int score, long duration) {
        this.ralviVikView = ralviVikView;
        this.score = score;
        this.duration = duration;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RalviVikView view = this.ralviVikView;
        int score = this.score;
        long duration = this.duration;
        Intrinsics.checkNotNullParameter(view, "this$0");
        // Clamp the score to the meter's 300..900 range
        int clampedScore = score >= 300 ? score > 900 ? 900 : score : 300;
        view.score = clampedScore;
        view.binding.indicator.setBureauTypeAndScore(view.bureauType, clampedScore);
        // Maps 300..900 onto about 0..224 degrees; for example, score 600 gives (600 - 300) *
        // 0.3733 = 112, so the rotation ends at 112 + 158 + 2 = 272.
        float angle = (((float) view.score) - 300.0f) * 0.37333333f;
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view.binding.iconView, "rotation", 160.0f, angle + 158.0f + 2.0f);
        ofFloat.setDuration(duration);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addListener(new ArcAnimationListener(view, angle, duration));
        ofFloat.start();
    }
}
