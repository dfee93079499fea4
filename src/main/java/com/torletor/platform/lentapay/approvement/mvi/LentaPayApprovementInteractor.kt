/*
 * Sets up the approval screen's store in a coroutine scope built from ModelCoroutineScopeMain. The
 * store starts from an idle loading state with no initial effects. Callers send effects through
 * effect(), which passes them to the store along with the injected middlewares and reducer. They
 * observe results through stateFlow, which is the store's own state flow. Each middleware takes
 * the effect and state flows and returns further effects.
 */
package com.torletor.platform.lentapay.approvement.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementState.LoadingState.Idle
import com.torletor.platform.lentapay.approvement.mvi.reducer.LentaPayApprovementReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class LentaPayApprovementInteractor(
    middlewares: Set<(Flow<LentaPayApprovementEffect>, Flow<LentaPayApprovementState>) -> Flow<LentaPayApprovementEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : Model<LentaPayApprovementState, LentaPayApprovementEffect>,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The interactor passes itself as the coroutine scope, so the store's work runs in the scope
     * it delegates to ModelCoroutineScopeMain.
     */
    internal val store = Store(
        coroutineScope = this,
        data = StoreData(
            dispatchers = dispatchers,
            logger = logger,
            middlewares = middlewares,
            initialState = LentaPayApprovementState(
                loadingState = Idle
            ),
            initialEffects = listOf(),
            reducer = LentaPayApprovementReducer()
        )
    )

    override val stateFlow: StateFlow<LentaPayApprovementState> = store.stateFlow

    override fun effect(effect: LentaPayApprovementEffect) {
        store.effect(effect)
    }
}
