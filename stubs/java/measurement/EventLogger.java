// Stand-in for the measurement SDK's internal log channel (obfuscated in play-services-measurement):
// writes a message and up to three arguments to the Android log at its level.
package measurement;

import android.util.Log;

public final class EventLogger {
    public final int priority;

    public EventLogger(int priority) {
        this.priority = priority;
    }

    public void log(String message, Object... args) {
        StringBuilder text = new StringBuilder(message);
        for (Object arg : args) {
            text.append(", ").append(arg);
        }
        Log.println(priority, "FA", text.toString());
    }
}
