/*
 * Builds the error-screen Store from the injected middlewares, ErrorScreenReducer and an initial
 * ErrorScreenState(true), inside a model coroutine scope made from the dispatchers. Effects are
 * forwarded to the store, and state comes from the store's state flow.
 */
package com.lansatec.core.error.android.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

class ErrorScreenInteractorImpl(
    middlewares: Set<(Flow<ErrorScreenEffect>, Flow<ErrorScreenState>) -> Flow<ErrorScreenEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : ErrorScreenInteractor, CoroutineScope {

    private val modelCoroutineScope = ModelCoroutineScopeMain(dispatchers)
    override val coroutineContext: CoroutineContext
        get() = modelCoroutineScope.coroutineContext

    /**
     * The store gets this class as its scope, so coroutineContext resolves through
     * modelCoroutineScope, which must be declared above so it is initialised before the store.
     */
    private val store = Store(
        this,
        StoreData(
            middlewares,
            ErrorScreenState(true),
            listOf(),
            logger,
            ErrorScreenReducer(),
            dispatchers
        )
    )

    override val stateFlow: StateFlow<ErrorScreenState> = store.stateFlow

    override fun effect(effect: ErrorScreenEffect) {
        store.effect(effect)
    }
}
