package com.torletor.kmp.health

import java.util.LinkedHashMap

/**
 * Snapshot of one event. `params` keep insertion order.
 */
class HealthMetricEvent(val name: String, val params: LinkedHashMap<String, Any>)
