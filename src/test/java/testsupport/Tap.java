package testsupport;

import android.view.View;

import static org.junit.Assert.assertTrue;

/** Taps a control as a finger can: shown, and at least 16dp each way once its screen is laid out (1080 x 1920). */
public final class Tap {
    private Tap() {
    }

    public static void tap(View control) {
        View screen = control.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        float least = 16 * control.getResources().getDisplayMetrics().density;
        assertTrue("shown", control.isShown());
        assertTrue("big enough to tap", control.getWidth() >= least && control.getHeight() >= least);
        control.performClick();
    }
}
