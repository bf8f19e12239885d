/*
 * Recolours a meter's indicator ring while an animation plays. On each frame it compares the
 * animator's elapsed play time with four checkpoint times, checking from the last to the first.
 * The first checkpoint reached sets the ring to the colour one place above it in
 * RalviVikThresholds' colour list, so colour index 0 is never applied here.
 */
package app.ralvivik;

import android.animation.ValueAnimator;

import com.melveTix.modules.creditRalviVik.RalviVikView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ScoreColorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Must hold at least four Numbers, read as times in milliseconds and compared with
     * getCurrentPlayTime; fewer entries makes get(3) throw IndexOutOfBoundsException on the first
     * frame.
     */
    public final ArrayList colorChangeCheckpointList;
    public final RalviVikView ralviVikView;

    public ScoreColorListener(ArrayList arrayList, RalviVikView ralviVikView) {
        this.colorChangeCheckpointList = arrayList;
        this.ralviVikView = ralviVikView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ArrayList arrayList = this.colorChangeCheckpointList;
        RalviVikView view = this.ralviVikView;
        Intrinsics.checkNotNullParameter(arrayList, "$colorChangeCheckpointList");
        Intrinsics.checkNotNullParameter(view, "this$0");
        Intrinsics.checkNotNullParameter(valueAnimator, "it");
        // The indicator takes the colour of the highest checkpoint the animation has passed
        float currentPlayTime = (float) valueAnimator.getCurrentPlayTime();
        Object obj = arrayList.get(3);
        Intrinsics.checkNotNullExpressionValue(obj, "colorChangeCheckpointList[3]");
        // Checks run from the highest index down, so the latest checkpoint passed wins. With
        // checkpoints 100, 200, 300 and 400 at 250 ms, index 3 and index 2 fail, index 1 passes,
        // and colour 2 is applied.
        if (currentPlayTime >= ((Number) obj).floatValue()) {
            view.binding.indicator.setRingColor(((Number) RalviVikThresholds.INSTANCE.getColorResIds().get(4)).intValue());
            return;
        }
        float currentPlayTime2 = (float) valueAnimator.getCurrentPlayTime();
        Object obj2 = arrayList.get(2);
        Intrinsics.checkNotNullExpressionValue(obj2, "colorChangeCheckpointList[2]");
        if (currentPlayTime2 >= ((Number) obj2).floatValue()) {
            view.binding.indicator.setRingColor(((Number) RalviVikThresholds.INSTANCE.getColorResIds().get(3)).intValue());
            return;
        }
        float currentPlayTime3 = (float) valueAnimator.getCurrentPlayTime();
        Object obj3 = arrayList.get(1);
        Intrinsics.checkNotNullExpressionValue(obj3, "colorChangeCheckpointList[1]");
        if (currentPlayTime3 >= ((Number) obj3).floatValue()) {
            view.binding.indicator.setRingColor(((Number) RalviVikThresholds.INSTANCE.getColorResIds().get(2)).intValue());
            return;
        }
        float currentPlayTime4 = (float) valueAnimator.getCurrentPlayTime();
        Object obj4 = arrayList.get(0);
        Intrinsics.checkNotNullExpressionValue(obj4, "colorChangeCheckpointList[0]");
        // Before checkpoint 0 is reached no branch matches, and the ring keeps whatever colour it
        // already had.
        if (currentPlayTime4 >= ((Number) obj4).floatValue()) {
            view.binding.indicator.setRingColor(((Number) RalviVikThresholds.INSTANCE.getColorResIds().get(1)).intValue());
        }
    }
}
