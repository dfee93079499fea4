/*
 * Backs the host interactor with a Store that holds the reducer and the injected middlewares. Each
 * middleware takes the effect and state flows and returns a flow of effects. Calls to effect go
 * straight to the store, and the store's state flow is exposed unchanged.
 */
package com.torletor.platform.cms.constructor.host

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class CmsConstructorHostModel(
    initEffects: Set<(Flow<CmsConstructorHostEffect>, Flow<CmsConstructorHostState>) -> Flow<CmsConstructorHostEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
) : CmsConstructorHostInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    /**
     * Passing this gives the store the model's own coroutine scope. State starts at
     * CmsConstructorHostState(), with no initial effects.
     */
    private val store = Store(
        this,
        StoreData(
            middlewares = initEffects,
            initialState = CmsConstructorHostState(),
            initialEffects = emptyList(),
            logger = logger,
            reducer = CmsConstructorHostReducer(),
            dispatchers = dispatchers,
        ),
    )

    /**
     * Properties are initialized in declaration order, so store must stay declared above this line
     * or it is still null when read here.
     */
    override val stateFlow: StateFlow<CmsConstructorHostState> = store.stateFlow

    override fun effect(effect: CmsConstructorHostEffect) {
        store.effect(effect)
    }
}
