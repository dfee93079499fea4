/*
 * Forwards health metric events to snowPlowHealthMetrics. It passes the event name unchanged and
 * unwraps each Text or Flag param to its raw value, so the logger receives plain strings and
 * flags.
 */
package ru.talrolor

import com.torletor.kmp.health.HealthMetricEvent
import com.torletor.kmp.health.HealthMetricValue
import com.torletor.kmp.health.HealthMetricsProvider

class CommonApplicationHealthMetrics(private val application: CommonApplication) : HealthMetricsProvider {

    override fun log(event: HealthMetricEvent) {
        application.snowPlowHealthMetrics.logEvent(
            event.name,
            event.params.mapValues { (_, value) ->
                when (value) {
                    is HealthMetricValue.Text -> value.value
                    is HealthMetricValue.Flag -> value.value
                }
            },
        )
    }
}
