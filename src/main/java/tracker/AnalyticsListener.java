package tracker;

import reporting.AnalyticsEvent;

/** Gets every analytics event the JS side sends through the AnalyticsManager module. */
public interface AnalyticsListener {
    void onEvent(AnalyticsEvent event);
}
