/*
 * Builds the analytics event for a press on the rate-us popup, with source, a fixed type, a yes/no
 * resolution and an optional value.
 */
package com.torletor.kmp.rateapp.analytics

import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue

public object RateAppAnalytics {
    public fun rateUsPopupPressed(
        source: RateAppEntrySource,
        resolved: Boolean,
        value: Int?,
    ): AnalyticsEvent =
        AnalyticsEvent(
            name = "rate_us_popup_pressed",
            params =
                buildMap<String, AnalyticsValue> {
                    put("source", AnalyticsValue.Text(source.analyticsValue()))
                    put("type", AnalyticsValue.Text("stars"))
                    put("resolution", AnalyticsValue.Text(if (resolved) "yes" else "no"))
                    if (value != null) {
                        // The value is reported plus one, so 3 becomes 4, and the Long addition
                        // cannot overflow at Int.MAX_VALUE; a null value leaves the key out.
                        put("value", AnalyticsValue.Integer(value + 1L))
                    }
                },
        )
}
