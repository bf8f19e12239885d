/*
 * Open analytics event type that passes its name and parameters unchanged to AnalyticsEvent.
 */
package io

import app.analytics.AnalyticsEvent

open class ExtraInfoError(
    event_name: String,
    param: java.util.HashMap<String, Any>
) : AnalyticsEvent(event_name, param)
