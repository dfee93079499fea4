/*
 * Turns lifecycle changes in the effect stream into first-page order requests, as a function that
 * takes the effect and state flows and returns a flow of request effects.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.SessionEffect
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Requests the first page of orders every time the screen lifecycle becomes resumed.
 */
class InitialMiddleware : (Flow<OrderListEffect>, Flow<*>) -> Flow<OrderListEffect.FirstPage.Request> {

    /**
     * Only LifecycleChanged effects whose state is RESUMED pass through, and each one maps to the
     * same Request value, so pausing and then resuming emits a second request while other
     * lifecycle states emit nothing.
     */
    override operator fun invoke(
        effects: Flow<OrderListEffect>,
        state: Flow<*>
    ): Flow<OrderListEffect.FirstPage.Request> =
        effects
            .filterIsInstance<SessionEffect.LifecycleChanged>()
            .filter { it.lifecycleState == LifecycleState.RESUMED }
            .map { OrderListEffect.FirstPage.Request }
}
