/*
 * Turns each rate-order start effect into a two-step order lookup, then emits either one error
 * effect or a success, analytics and navigation sequence. The returned function takes the effect
 * stream and the state stream. For each start it reads the current state once, asks the goals
 * client for a goal order id, and passes that id to the order bridge. Because transformLatest is
 * used, a newer start cancels a lookup still running.
 */
package com.torletor.kmp.goals.middleware.rate

import com.torletor.kmp.goals.data.GoalTasksGoalsHttpClient
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.data.task.GoalTaskKind
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksState
import com.torletor.platform.goals.di.goaltasks.GoalTasksOrderRepositoryBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

fun goalTasksGetOrderForRateMiddleware(
    goalsRepository: GoalTasksGoalsHttpClient,
    orderRepository: GoalTasksOrderRepositoryBridge
): (Flow<GoalTasksEffect>, Flow<GoalTasksState>) -> Flow<GoalTasksEffect> = { actions, states ->
    actions
        .filterIsInstance<GoalTasksEffect.GoalProgressSet.RateOrder.Start>()
        .transformLatest {
            // Takes only the state present when the start arrives, so later state changes do not
            // affect this run.
            val state = states.first()
            emitAll(
                flow {
                    try {
                        // A missing goal or a missing RATE_ORDER task makes requireNotNull throw,
                        // which the catch below turns into a generic error.
                        val goal = requireNotNull(state.goal) { "Goal must not be null" }
                        val scheduleId = goal.scheduleId
                        val taskId = requireNotNull(
                            goal.taskList.find { it.kind == GoalTaskKind.RATE_ORDER }?.taskId
                        ) { "Rate order task must exist" }
                        val goalOrderResult = goalsRepository.getGoalOrderIdForRate(scheduleId, taskId)
                        val goalOrderId = goalOrderResult.data
                        // Both non-null data and the success flag are required, so a successful
                        // result with null data still goes to the error branch.
                        if (goalOrderId != null && goalOrderResult.isSuccess) {
                            val rateOrderResult = orderRepository.getOrderIdForRate(goalOrderId)
                            val value = rateOrderResult.data
                            if (value == null || !rateOrderResult.isSuccess) {
                                emit(
                                    GoalTasksEffect.GoalProgressSet.Error(
                                        error = rateOrderResult.error ?: GoalTasksError(null)
                                    )
                                )
                            } else {
                                // On success three effects are emitted in this order: the stored
                                // order id, the analytics view event, then navigation to the rate
                                // screen.
                                emit(
                                    GoalTasksEffect.GoalProgressSet.RateOrder.GetOrderSuccess(
                                        orderId = value
                                    )
                                )
                                emit(GoalTasksEffect.Analytics.ViewGoalsRateOrder)
                                emit(
                                    GoalTasksEffect.Navigation.OpenRateOrder(
                                        orderId = value
                                    )
                                )
                            }
                        } else {
                            emit(
                                GoalTasksEffect.GoalProgressSet.Error(
                                    error = goalOrderResult.error ?: GoalTasksError(null)
                                )
                            )
                        }
                    } catch (e: Throwable) {
                        // Any throwable from this block, including repository calls, ends in one
                        // error effect with a null cause.
                        emit(GoalTasksEffect.GoalProgressSet.Error(error = GoalTasksError(null)))
                    }
                }
            )
        }
}
