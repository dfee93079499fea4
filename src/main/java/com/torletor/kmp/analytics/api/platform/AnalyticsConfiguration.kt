/*
 * Carries a set of analytics gates as a data class with structural equality.
 */
package com.torletor.kmp.analytics.api.platform

import com.torletor.kmp.analytics.AnalyticsGate

public data class AnalyticsConfiguration(
    public val gates: Set<AnalyticsGate>,
)
