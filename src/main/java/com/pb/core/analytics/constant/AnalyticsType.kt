/*
 * The kinds of analytics destination an event can be tied to.
 */
package com.pb.core.analytics.constant

enum class AnalyticsType {
    GA, AppsFlyer
}
