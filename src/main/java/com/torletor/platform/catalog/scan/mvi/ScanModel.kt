/*
 * Builds the scan screen's model by wrapping a Store, passing effects straight to it and exposing
 * its stateFlow unchanged. Coroutine scope behaviour is delegated to ModelCoroutineScopeMain.
 */
package com.torletor.platform.catalog.scan.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.scan.mvi.reducer.ScanReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ScanModel(
    middlewares: Set<(Flow<ScanEffect>, Flow<ScanState>) -> Flow<ScanEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    override val sideEffects: MutableSharedFlow<Any>
) : ScanInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The store receives this model as its scope, along with the middleware set, a starting
     * ScanState, a list holding only Init as its starting effects, and the reducer.
     */
    private val store = Store(
        this,
        StoreData(
            middlewares,
            ScanState(false, true, null, false, false, "", 0, false, null, false),
            listOf(ScanEffect.Init),
            logger,
            ScanReducer(),
            dispatchers
        )
    )

    override val stateFlow = store.stateFlow

    override fun effect(effect: ScanEffect) {
        store.effect(effect)
    }
}
