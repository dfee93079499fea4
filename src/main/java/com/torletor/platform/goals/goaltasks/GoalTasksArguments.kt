/*
 * Carries the analytics source passed to the goal tasks component factory.
 */
package com.torletor.platform.goals.goaltasks

import com.torletor.platform.goals.analytics.GoalsAnalyticSource

data class GoalTasksArguments(val analyticSource: GoalsAnalyticSource)
