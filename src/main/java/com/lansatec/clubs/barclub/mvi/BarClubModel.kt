/*
 * Builds the bar-club Store and exposes it through BarClubInteractor. Calls to effect go straight
 * to the Store, which processes them with the injected middlewares and BarClubReducer and
 * publishes each resulting state on stateFlow. The class is its own coroutine scope through
 * ModelCoroutineScopeMain, and the Store runs in that scope.
 */
package com.lansatec.clubs.barclub.mvi

import com.lansatec.clubs.barclub.mvi.reducer.BarClubReducer
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class BarClubModel(
    middleware: Set<(Flow<BarClubEffect>, Flow<BarClubState>) -> Flow<BarClubEffect>>,
    dispatchers: AppDispatchers,
    appLogger: LentaLogger
) : BarClubInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The store starts with loading off, the leave dialog hidden and lifecycle NOT_CREATED. No
     * effects are queued at creation.
     */
    private val store: Store<BarClubEffect, BarClubState> =
        Store(
            coroutineScope = this,
            StoreData(
                middlewares = middleware,
                initialState = BarClubState(
                    isProcessLoading = false,
                    isShowLeaveDialog = false,
                    lifecycleState = LifecycleState.NOT_CREATED
                ),
                initialEffects = listOf(),
                logger = appLogger,
                reducer = BarClubReducer(),
                dispatchers = dispatchers
            )
        )

    /**
     * Read once at construction, so every consumer observes the Store's own flow.
     */
    override val stateFlow: StateFlow<BarClubState> = store.stateFlow

    /**
     * Forwards each effect unchanged, with no filtering here.
     */
    override fun effect(effect: BarClubEffect) {
        store.effect(effect)
    }
}
