package tasks;

import in.pelravex.logger.utils.LogUtils;

/**
 * Queued by LogUtils.startLogging on the logger's single-thread executor; runs the start-up
 * logging round of the given LogUtils. The kind is the task id the caller passes (3 for the
 * start logging).
 */
public final class LogStartTask implements Runnable {
    public final LogUtils target;
    public final int kind;

    public LogStartTask(LogUtils target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        LogUtils.runStartLogging(target);
    }
}
