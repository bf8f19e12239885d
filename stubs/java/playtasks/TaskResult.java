// Stand-in for Play services' internal task implementation (obfuscated in play-services-tasks):
// the completion state, guarded by lock, and the listeners told once it completes.
package playtasks;

import java.util.ArrayList;
import java.util.List;

public final class TaskResult<T> {
    public final Object lock = new Object();
    public boolean complete;
    public Exception exception;
    public Object result;
    public final Listeners listeners = new Listeners();

    public interface OnComplete {
        void onComplete(TaskResult<?> task);
    }

    public static final class Listeners {
        private final List<OnComplete> pending = new ArrayList<>();

        public synchronized void add(OnComplete listener) {
            pending.add(listener);
        }

        public void notifyComplete(TaskResult<?> task) {
            List<OnComplete> toCall;
            synchronized (this) {
                toCall = new ArrayList<>(pending);
                pending.clear();
            }
            for (OnComplete listener : toCall) {
                listener.onComplete(task);
            }
        }
    }
}
