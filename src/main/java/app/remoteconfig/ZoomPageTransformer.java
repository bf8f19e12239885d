/*
 * Zoom-out page animation for a ViewPager. Pages within one page-width of centre shrink to 85% and
 * fade to 50% opacity, and pages further away are hidden.
 */
package app.remoteconfig;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public final void transformPage(View view, float position) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (position < -1.0f) {
            view.setAlpha(0.0f);
        } else if (position <= 1.0f) {
            // For example, at position 0.1 the scale is 0.9 and the alpha is (0.05 / 0.15) * 0.5 +
            // 0.5, about 0.83; from 0.15 onward both stay at 0.85 and 0.5.
            float scaleFactor = Math.max(MIN_SCALE, 1.0f - Math.abs(position));
            float vertMargin = height * (1.0f - scaleFactor) / 2.0f;
            float horzMargin = width * (1.0f - scaleFactor) / 2.0f;
            // The shift moves the shrunken page back toward the centre, so neighbouring pages show
            // closer together.
            if (position < 0.0f) {
                view.setTranslationX(horzMargin - vertMargin / 2.0f);
            } else {
                view.setTranslationX(vertMargin / 2.0f + -horzMargin);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setAlpha((scaleFactor - MIN_SCALE) / (1.0f - MIN_SCALE) * (1.0f - MIN_ALPHA) + MIN_ALPHA);
        } else {
            view.setAlpha(0.0f);
        }
    }
}
