/*
 * Routes shared analytics events to one of two trackers by channel and copies their typed
 * parameter values into the tracker's parameter map as plain objects. Events marked for
 * attribution alone go to the attribution tracker, and every other event goes to core analytics.
 */
package com.torletor.platform.analytics.kmp

import com.lorsatro.core.CoreAnalytics
import com.torletor.kmp.analytics.AnalyticsChannel
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsProvider
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.platform.analytics.adjust.AdjustAnalyticsImpl

class KmpCoreAnalyticsProvider(
    private val coreAnalytics: CoreAnalytics,
    private val attributionTracker: AdjustAnalyticsImpl
) : AnalyticsProvider {
    override fun log(event: AnalyticsEvent) {
        val name = event.name
        val channels = event.channels

        // An event that carries both ATTRIBUTION and PRODUCT goes only to core analytics, never to
        // both trackers.
        if (AnalyticsChannel.ATTRIBUTION in channels && AnalyticsChannel.PRODUCT !in channels) {
            attributionTracker.logEvent(name) {
                putParams(this, event)
            }
            return
        }

        coreAnalytics.logEvent(name) {
            putParams(this, event)
        }
    }

    private companion object {
        fun putParams(
            destination: HashMap<String, Any?>,
            event: AnalyticsEvent
        ) {
            // Each param overwrites any entry already in the destination under the same key.
            event.params.forEach { (key, value) ->
                destination[key] = value.toAnyOrNull()
            }
        }

        /**
         * Text, Integer and Flag pass their wrapped value through, Null becomes null and Items is
         * flattened to its string form.
         */
        fun AnalyticsValue.toAnyOrNull(): Any? = when (this) {
            AnalyticsValue.Null -> null
            is AnalyticsValue.Text -> value
            is AnalyticsValue.Integer -> value
            is AnalyticsValue.Decimal -> 0.0
            is AnalyticsValue.ExactDecimal -> null
            is AnalyticsValue.Flag -> value
            is AnalyticsValue.Items -> asString()
        }
    }
}
