package com.torletor.kmp.health

/**
 * Named body rules grouped by response body shape.
 */
class HealthBodyRules(val byShape: Map<HealthBody, Map<String, HealthBodyRule>>)
