/*
 * Wires the autodetection MVI store. Each effect passed to effect() goes into Store, which runs it
 * through the middleware set and the reducer and publishes the resulting state on stateFlow. The
 * store starts from the default hidden state with no initial effects, and its coroutine scope
 * comes from ModelCoroutineScopeMain.
 */
package com.torletor.platform.storeautodetection.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each middleware maps the effect flow and the state flow to a flow of further effects.
 */
class StoreAutodetectionModel(
    listOfInteractors: Set<Function2<Flow<StoreAutodetectionEffect>, Flow<StoreAutodetectionState>, Flow<StoreAutodetectionEffect>>>,
    appDispatchers: AppDispatchers,
    logger: LentaLogger,
) : StoreAutodetectionInteractor,
    CoroutineScope by ModelCoroutineScopeMain(appDispatchers) {

    /**
     * The model itself is passed as the store's scope.
     */
    private val store = Store(this, StoreData(
        middlewares = listOfInteractors,
        initialState = StoreAutodetectionState(),
        initialEffects = emptyList(),
        logger = logger,
        reducer = StoreAutodetectionReducer(),
        dispatchers = appDispatchers,
    ))

    override val stateFlow: StateFlow<StoreAutodetectionState> = store.stateFlow

    override fun effect(effect: StoreAutodetectionEffect) {
        store.effect(effect)
    }
}
