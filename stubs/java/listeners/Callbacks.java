// Stand-in for ExoPlayer's internal listener-set event (obfuscated here; the served
// ListenerSet.Event is generic over its listener): one event, run on each listener it is given.
package listeners;

public final class Callbacks {
    private Callbacks() {
    }

    public interface Task {
        void invoke(Object listener);
    }
}
