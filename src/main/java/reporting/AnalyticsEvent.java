package reporting;

import java.util.HashMap;

/** One analytics event from the JS side: its name and its properties (null until set). */
public class AnalyticsEvent {
    public final String eventName;
    public HashMap<String, Object> properties;

    public AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }
}
