/*
 * Carries the order id that a task rating result returns.
 */
package com.torletor.kmp.goals.data.result

data class GoalTasksRateResult(
    val orderId: String,
)
