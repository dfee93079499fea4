package com.torletor.kmp.health

/** One metric event: its name suffix and params. */
class HealthMetric(val nameSuffix: String, val params: Map<String, HealthMetricValue>)
