/*
 * Sink that receives health metric events, one per log call.
 */
package com.torletor.kmp.health

public interface HealthMetricsProvider {

    public fun log(event: HealthMetricEvent)
}
