package com.torletor.kmp.health

/**
 * Snapshot of one event. `params` keep insertion order.
 */
class HealthMetricEvent(val name: String, val params: Map<String, HealthMetricValue>)
