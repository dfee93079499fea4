/*
 * Builds the order-goods Store from the reducer, an initial state and the injected side-effect
 * functions. Each of those functions maps the effect and state flows to further effects. Callers
 * read stateFlow and send events through effect, and both calls are forwarded to the Store.
 */
package com.torletor.platform.cart.ordergoods.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.ordergoods.mvi.reducer.OrderGoodsReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class OrderGoodsModel(
    sideEffects: Set<(Flow<OrderGoodsEffect>, Flow<OrderGoodsState>) -> Flow<OrderGoodsEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : OrderGoodsInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    private val data =
        StoreData(
            reducer = OrderGoodsReducer(),
            initialState = OrderGoodsState(null, null, false, null, null, null, null),
            initialEffects = listOf(OrderGoodsEffect.LoadData),
            middlewares = sideEffects,
            logger = logger,
            dispatchers = dispatchers
        )
    /**
     * This line must come after data, because property initializers run in order and data would
     * still be null here otherwise.
     */
    private val store = Store(this, data)

    override val stateFlow: StateFlow<OrderGoodsState> = store.stateFlow

    override fun effect(effect: OrderGoodsEffect) {
        store.effect(effect)
    }
}
