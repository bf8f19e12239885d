/*
 * Card-flip effect for ViewPager pages: each page is held in place over the pager's scroll,
 * shrinks and turns about the Y axis as it moves off centre, and is visible only within half a
 * page of centre.
 */
package ui.animation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class CardPageTransformer implements ViewPager.PageTransformer {
    @Override
    public final void transformPage(View view, float f) {
        float abs = 1.0f - Math.abs(f);
        view.setCameraDistance(12000.0f);
        if (((double) f) < 0.5d && ((double) f) > -0.5d) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        view.setTranslationX(((float) ((ViewPager) view.getParent()).getScrollX()) - ((float) view.getLeft()));
        view.setScaleX(f == 0.0f || f == 1.0f ? 1.0f : abs);
        view.setScaleY(f == 0.0f || f == 1.0f ? 1.0f : abs);
        if (f > 0.0f) {
            // For example, f = 0.25 gives scale 0.75 and rotation 1.75 × -180 = -315 degrees.
            view.setRotationY((1.0f + abs) * -180.0f);
        } else {
            view.setRotationY((1.0f + abs) * 180.0f);
        }
    }
}
