/*
 * Runnable that moves a ViewPager to the page after the fragment's selectedTabIndex, wrapping to
 * page 0 after the last page. The wrap is animated, except when the adapter has exactly three
 * pages, where it jumps without animation.
 */
package app.dashboard;

import androidx.viewpager.widget.ViewPager;

public final class CarouselAutoScroll implements Runnable {
    public final DashboardFragment carousel;
    public final ViewPager pager;

    public CarouselAutoScroll(DashboardFragment carousel, ViewPager pager) {
        super();
        this.carousel = carousel;
        this.pager = pager;
    }

    // Moves to the next page, wrapping back to the first one after the last
    @Override
    public void run() {
        if (!(carousel.selectedTabIndex + 1 == pager.getAdapter().getCount())) {
            pager.setCurrentItem(carousel.selectedTabIndex + 1, true);
        } else {
            // For example, with three pages at index 2 the pager jumps straight to 0; with five
            // pages at index 4 it scrolls smoothly back to 0.
            if (pager.getAdapter().getCount() == 3) {
                pager.setCurrentItem(0, false);
            } else {
                pager.setCurrentItem(0, true);
            }
        }
    }
}
