/*
 * Suspending lookup that takes an order id and returns a string wrapped in GoalTasksResult.
 */
package com.torletor.kmp.goals.repository.rate

import com.torletor.kmp.goals.data.result.GoalTasksResult

interface GoalTasksOrderRepository {

    suspend fun getOrderIdForRate(orderId: String): GoalTasksResult<String>
}
