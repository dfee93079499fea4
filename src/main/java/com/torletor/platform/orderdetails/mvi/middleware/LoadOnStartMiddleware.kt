package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Middleware, запускающий загрузку заказа при переходе экрана в состояние [LifecycleState.STARTED].
 * Первое такое событие пропускается, загрузка запускается на каждом последующем.
 */
internal class LoadOnStartMiddleware : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {
    /**
     * Only STARTED lifecycle effects count, and the filter runs before drop(1), so only the first
     * STARTED is skipped; each later STARTED emits one LoadOrderLookup.Start. State is unused.
     */
    override fun invoke(
        effects: Flow<OrderDetailsEffect>,
        state: Flow<OrderDetailsState>,
    ): Flow<OrderDetailsEffect> = effects.filter { it is OrderDetailsEffect.OnLifecycleChanged && it.lifecycle == LifecycleState.STARTED }.drop(1).map { OrderDetailsEffect.LoadOrderLookup.Start }
}
