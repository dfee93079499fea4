/*
 * Turns each rated order into a success effect only when its order id equals orderIdForRate in the
 * current goal tasks state; the actions flow is never read.
 */
package com.torletor.kmp.goals.middleware.rate

import com.torletor.kmp.goals.DefaultGoalsFeature
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Emits a rate success effect when the latest rated order is the one the screen is waiting for.
 */
internal class GoalTasksSuccessRateMiddlewareLambda0(
    private val feature: DefaultGoalsFeature,
) : (Flow<*>, Flow<GoalTasksState>) -> Flow<GoalTasksEffect> {

    override fun invoke(
        actions: Flow<*>,
        states: Flow<GoalTasksState>,
    ): Flow<GoalTasksEffect> = feature.ratedOrders.transformLatest { rateOrderResult ->
        val effect = if (states.first().orderIdForRate == rateOrderResult.orderId) {
            GoalTasksEffect.GoalProgressSet.RateOrder.Success
        } else {
            null
        }
        emitAll(flow { if (effect != null) emit(effect) })
    }
}
