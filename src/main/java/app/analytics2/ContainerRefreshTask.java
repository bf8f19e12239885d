/*
 * For each loaded container, submits a refresh task to that container's own executor, so run()
 * only schedules work and returns without waiting; with no containers loaded it does nothing.
 */
package app.analytics2;

import java.util.Collection;

public final class ContainerRefreshTask implements Runnable {

    public final ContainerHolder container;

    @Override
    public final void run() {
        if (!this.container.containers.isEmpty()) {
            for (ContainerInstance instance : (Collection<ContainerInstance>) this.container.containers.values()) {
                instance.executor.execute(new signin.RefreshTask(instance, 1));
            }
        }
    }

    public ContainerRefreshTask(ContainerHolder containerHolder) {
        this.container = containerHolder;
    }
}
