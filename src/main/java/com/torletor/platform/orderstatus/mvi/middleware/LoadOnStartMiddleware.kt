/*
 * Turns lifecycle-change effects into order reloads: only LifecycleChanged effects pass, and a
 * non-forced LoadOrder.Start is emitted when state 2 follows an armed state 5, while the action
 * flow is ignored.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform

internal class LoadOnStartMiddleware : (Flow<OrderStatusEffect>, Flow<*>) -> Flow<OrderStatusEffect> {

    override fun invoke(
        inputEffects: Flow<OrderStatusEffect>,
        inputActions: Flow<*>
    ): Flow<OrderStatusEffect> {
        // Both flags are created per invoke call and captured by the transform, so collectors of
        // one returned flow share them.
        val hasBeenResumed = Ref.BooleanRef()
        val shouldRefreshOnNextStart = Ref.BooleanRef()
        return inputEffects
            .filterIsInstance<OrderStatusEffect.LifecycleChanged>()
            .transform {
                // Lifecycle states are matched by ordinal: 3 marks the screen as resumed,
                // 5 arms a refresh once it has been resumed, 2 reloads the order if armed.
                when (it.lifecycleState.ordinal) {
                    3 -> hasBeenResumed.element = true
                    // hasBeenResumed is never cleared, so every later state 5 rearms, while a
                    // state 5 before any state 3 does nothing.
                    5 -> if (hasBeenResumed.element) {
                        shouldRefreshOnNextStart.element = true
                    }
                    2 -> if (shouldRefreshOnNextStart.element) {
                        // Disarming first gives one reload per arming, so a repeated state 2 emits
                        // nothing.
                        shouldRefreshOnNextStart.element = false
                        emit(OrderStatusEffect.LoadOrder.Start(forcePayment = false))
                    }
                    else -> {
                    }
                }
            }
    }
}
