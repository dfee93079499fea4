package com.torletor.kmp.goals

import com.torletor.kmp.goals.mvi.GoalTasksConfig
import com.torletor.kmp.goals.mvi.GoalTasksModel

/**
 * KMP-граница фичи «Лента целей».
 */
interface GoalsFeature {
    /**
     * Создаёт модель экрана задач; каждый вызов — новая модель со своим дочерним скоупом.
     * `null` — если скоуп фичи уже закрыт.
     */
    fun createTasks(
        config: GoalTasksConfig,
        set: Set<GoalTasksMiddleware> = setOf(),
    ): GoalTasksModel?

    /**
     * Доставляет результат рейтинга заказа в фичу.
     */
    fun onOrderRated(reviewId: String)

    /**
     * Закрывает скоуп фичи. После вызова [createTasks] возвращает `null`.
     */
    fun close()
}
