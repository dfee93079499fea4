/*
 * Wires a Store behind the interactor contract. The model is its own coroutine scope through
 * ModelCoroutineScopeMain, and it passes that scope into the Store. It exposes the store's state
 * flow and forwards effects to the store. The reducer it installs returns the state it receives,
 * and it sets no middlewares or initial effects.
 */
package com.torletor.platform.cart.can.not.edit.again.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class CanNotEditAgainModel(
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : CanNotEditAgainInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = setOf(),
            initialState = CanNotEditAgainState,
            initialEffects = listOf(),
            logger = logger,
            reducer = CanNotEditAgainReducer(),
            dispatchers = dispatchers
        )
    )

    /**
     * The store's flow is exposed directly, so collectors observe exactly what the store emits.
     */
    override val stateFlow: StateFlow<CanNotEditAgainState> = store.stateFlow

    /**
     * Effects are not inspected here; each one is passed to the store unchanged.
     */
    override fun effect(effect: CanNotEditAgainEffect) {
        store.effect(effect)
    }
}
