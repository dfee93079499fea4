/*
 * Carries a single analytics source value as the goal tasks configuration.
 */
package com.torletor.kmp.goals.mvi

import com.torletor.kmp.goals.analytics.GoalsAnalyticSource

public data class GoalTasksConfig(
    val analyticSource: GoalsAnalyticSource,
)
