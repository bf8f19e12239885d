// Stand-in for Play services' internal background-state monitor (obfuscated in the AAR; the
// served BackgroundDetector's listener has another method name): what it tells its listeners.
package signin;

public final class StateMonitor {
    private StateMonitor() {
    }

    public interface Listener {
        void onStateChanged(boolean state);
    }
}
