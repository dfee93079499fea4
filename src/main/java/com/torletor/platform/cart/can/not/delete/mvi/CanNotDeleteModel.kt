/*
 * Implements the interactor by delegating its coroutine scope to a ModelCoroutineScopeMain built
 * from the dispatchers and backing it with a store. Incoming effects are passed straight to the
 * store, and the state flow is the store's own.
 */
package com.torletor.platform.cart.can.not.delete.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class CanNotDeleteModel(
    dispatchers: AppDispatchers,
    logger: LentaLogger
) :
    CanNotDeleteInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The store receives this model as its coroutine scope and starts with no middlewares and no
     * initial effects.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = emptySet(),
            initialState = CanNotDeleteState,
            initialEffects = emptyList(),
            logger = logger,
            reducer = CanNotDeleteReducer(),
            dispatchers = dispatchers
        ),
    )

    override val stateFlow: StateFlow<CanNotDeleteState> = store.stateFlow

    /**
     * The reducer returns its input state, so forwarded effects leave the state unchanged.
     */
    override fun effect(effect: CanNotDeleteEffect) {
        store.effect(effect)
    }
}
