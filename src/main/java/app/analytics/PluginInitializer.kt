/*
 * Contract for setup code that receives an analytics event and an activity context.
 */
package app.analytics

import android.content.Context
import app.analytics.AnalyticsEvent as PluginEvent

interface PluginInitializer {
    fun initialize(event: PluginEvent, activityContext: Context)
}
