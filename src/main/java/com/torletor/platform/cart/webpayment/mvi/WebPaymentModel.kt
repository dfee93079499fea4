/*
 * Builds a store from the given middleware set, a WebPaymentReducer and an initial loading state.
 * The store runs in the coroutine scope that this model delegates to through
 * ModelCoroutineScopeMain. Effects go straight to the store, and state is read from the store's
 * flow.
 */
package com.torletor.platform.cart.webpayment.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class WebPaymentModel(
    bootstrapper: Set<
        (
            effects: Flow<WebPaymentEffect>,
            state: Flow<WebPaymentState>
        ) -> Flow<WebPaymentEffect>
        >,
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : WebPaymentInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The model starts in the loading state with a start time of 0, which the reducer reads as no
     * page started yet.
     */
    private val started = WebPaymentState(
        isLoading = true,
        firstPageStartMilliseconds = 0L
    )

    private val store = kotlin.run {
        val storeData = StoreData(
            middlewares = bootstrapper,
            initialState = started,
            initialEffects = emptyList(),
            logger = logger,
            reducer = WebPaymentReducer(),
            dispatchers = dispatchers
        )
        // The store receives this model as its scope, so its coroutines run in the scope this
        // class delegates to.
        Store(
            coroutineScope = this@WebPaymentModel,
            data = storeData
        )
    }
    override val stateFlow: StateFlow<WebPaymentState> = store.stateFlow

    override fun effect(effect: WebPaymentEffect) {
        store.effect(effect)
    }

}
