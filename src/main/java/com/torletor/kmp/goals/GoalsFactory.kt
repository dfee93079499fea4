/*
 * Declares how a DefaultGoalsFeature is assembled from ready clients and repositories.
 */
package com.torletor.kmp.goals

import com.torletor.kmp.goals.data.GoalTasksChildrenHttpClient
import com.torletor.kmp.goals.data.GoalTasksGoalsHttpClient
import com.torletor.platform.goals.di.goaltasks.CachingGoalTasksUserRepository
import com.torletor.platform.goals.di.goaltasks.GoalTasksOrderRepositoryBridge

/**
 * Фабрика фичи: собирает [DefaultGoalsFeature] из готовых клиентов и репозиториев.
 */
interface GoalsFactory {
    /**
     * Only the four data sources are parameters here. The analytics, toggle, logger and coroutine
     * context that DefaultGoalsFeature's constructor also requires must be supplied by the
     * implementation.
     */
    fun create(
        goalsClient: GoalTasksGoalsHttpClient,
        userRepository: CachingGoalTasksUserRepository,
        childrenClient: GoalTasksChildrenHttpClient,
        orderRepository: GoalTasksOrderRepositoryBridge,
    ): DefaultGoalsFeature
}
