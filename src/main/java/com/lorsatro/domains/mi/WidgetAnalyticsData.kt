/*
 * Pairs a nullable widget id and name, exposed to Java as plain fields without getters.
 */
package com.lorsatro.domains.mi

data class WidgetAnalyticsData(
    @JvmField val widgetId: String?,
    @JvmField val widgetName: String?,
)
