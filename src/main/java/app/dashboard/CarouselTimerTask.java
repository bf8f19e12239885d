/*
 * TimerTask that posts the carousel runnable to the fragment's handler on each tick, so the
 * runnable runs on the handler's thread rather than on the timer's thread.
 */
package app.dashboard;

import java.util.TimerTask;

public final class CarouselTimerTask extends TimerTask {
    public final Runnable task;
    public final DashboardFragment carousel;

    public CarouselTimerTask(DashboardFragment carousel, Runnable task) {
        super();
        this.carousel = carousel;
        this.task = task;
    }

    @Override
    public void run() {
        carousel.handler.post(task);
    }
}
