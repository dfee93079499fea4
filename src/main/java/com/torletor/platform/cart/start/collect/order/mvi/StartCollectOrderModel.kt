/*
 * Wires up the screen's MVI store. The constructor arguments form the initial state with both
 * progress flags false. Effects passed to effect() go to the store, which runs them through the
 * effect handlers as middleware and through StartCollectOrderReducer. The model itself is the
 * coroutine scope given to the store, and no effects are queued at start.
 */
package com.torletor.platform.cart.start.collect.order.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class StartCollectOrderModel(
    effectHandlers: Set<(Flow<StartCollectOrderEffect>, Flow<StartCollectOrderState>) -> Flow<StartCollectOrderEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    baseNetworkError: BaseNetworkError?,
    orderId: String?,
    orderType: String?,
    isEditOrderSession: Boolean,
) : StartCollectOrderInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Declared before stateFlow because Kotlin runs property initializers in order; reading store
     * any earlier would find it still null.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = effectHandlers,
            initialState = StartCollectOrderState(
                baseNetworkError = baseNetworkError,
                orderId = orderId,
                orderType = orderType,
                isEditOrderSession = isEditOrderSession,
                isCancelInProgress = false,
                isDismissRequested = false,
            ),
            initialEffects = emptyList(),
            logger = logger,
            reducer = StartCollectOrderReducer(),
            dispatchers = dispatchers,
        ),
    )

    override val stateFlow: StateFlow<StartCollectOrderState> = store.stateFlow

    /**
     * Effects are not reduced here; the store applies them to its current state.
     */
    override fun effect(effect: StartCollectOrderEffect) {
        store.effect(effect)
    }
}
