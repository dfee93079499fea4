/*
 * Groups the goal-task dependencies (goals, user, children, order and success-rate repositories,
 * analytics, toggles, logger) as public read-only properties. It holds no mutable state and
 * declares no methods, so callers read whatever they need directly from an instance.
 */
package com.torletor.kmp.goals.mvi

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.goals.GoalTasksSuccessRateRepository
import com.torletor.kmp.goals.data.GoalTasksChildrenHttpClient
import com.torletor.kmp.goals.data.GoalTasksGoalsHttpClient
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.platform.goals.di.goaltasks.CachingGoalTasksUserRepository
import com.torletor.platform.goals.di.goaltasks.GoalTasksOrderRepositoryBridge

internal class GoalTasksStoreFactory(
    val goalsRepository: GoalTasksGoalsHttpClient,
    val userRepository: CachingGoalTasksUserRepository,
    val childrenRepository: GoalTasksChildrenHttpClient,
    val orderRepository: GoalTasksOrderRepositoryBridge,
    val successRateRepository: GoalTasksSuccessRateRepository,
    val analytics: Analytics,
    val toggles: Toggle,
    val logger: LentaLogger,
) {
    /**
     * This is not a constructor parameter, so every instance refers to the same
     * StandardAppDispatchers object and a caller cannot supply different dispatchers.
     */
    val dispatchers: StandardAppDispatchers = StandardAppDispatchers
}
