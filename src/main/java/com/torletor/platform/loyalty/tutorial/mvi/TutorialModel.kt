/*
 * Wires the tutorial store. Effects passed to effect go to a Store built with the actor set as
 * middlewares, the reducer and an initial state, and the store's state flow is exposed unchanged.
 * The model itself is the store's coroutine scope, delegated to a main-scope helper built from the
 * dispatchers.
 */
package com.torletor.platform.loyalty.tutorial.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.loyalty.tutorial.TutorialArguments
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class TutorialModel(
    actors: Set<(Flow<TutorialEffect>, Flow<TutorialState>) -> Flow<TutorialEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    repository: TogglesRepository,
    arguments: TutorialArguments,
    override val sideEffectsFlow: MutableSharedFlow<TutorialEffect.SideEffect>
) : TutorialInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store = Store(
        this,
        StoreData(
            middlewares = actors,
            initialState = TutorialState(
                sums = listOf(null, null, null, null, null),
                isLoading = false,
                isShowRepeat = false,
                loyaltyLimitsFromBackendEnabled = false,
                isFullScreen = arguments.isFullScreen
            ),
            initialEffects = listOf(TutorialEffect.LoyaltyLimit.Load),
            logger = logger,
            reducer = TutorialReducer(),
            dispatchers = dispatchers
        )
    )

    override val stateFlow: StateFlow<TutorialState> = store.stateFlow

    override fun effect(value: TutorialEffect) {
        store.effect(value)
    }
}
