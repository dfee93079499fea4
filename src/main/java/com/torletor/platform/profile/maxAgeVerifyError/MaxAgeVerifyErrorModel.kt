/*
 * Runs the screen's MVI store, with the model itself serving as the coroutine scope the store
 * lives in. The store is seeded with a state built from the phone in the arguments. Callers push
 * effects through effect, the store passes them through the injected interactor functions and the
 * reducer, and the resulting state is exposed as stateFlow. The owner must cancel this scope when
 * finished, and the ViewModel does so on clearing.
 */
package com.torletor.platform.profile.maxAgeVerifyError

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.profile.maxAgeVerifyError.mvi.MaxAgeVerifyErrorEffect
import com.torletor.platform.profile.maxAgeVerifyError.mvi.MaxAgeVerifyErrorInteractor
import com.torletor.platform.profile.maxAgeVerifyError.mvi.MaxAgeVerifyErrorReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Each interactor maps the effect stream and the state stream to further effects for the store.
 */
class MaxAgeVerifyErrorModel(
    interactors: Set<(Flow<MaxAgeVerifyErrorEffect>, Flow<MaxAgeVerifyErrorState>) -> Flow<MaxAgeVerifyErrorEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: MaxAgeVerifyErrorArguments
) : MaxAgeVerifyErrorInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Starts with no initial effects, so the first state only carries the phone from the
     * arguments, which may be null.
     */
    private val store: Store<MaxAgeVerifyErrorEffect, MaxAgeVerifyErrorState> =
        Store(
            coroutineScope = this,
            StoreData(
                middlewares = interactors,
                initialState = MaxAgeVerifyErrorState(arguments.phone),
                initialEffects = listOf(),
                logger = logger,
                reducer = MaxAgeVerifyErrorReducer(),
                dispatchers = dispatchers
            )
        )

    override val stateFlow: StateFlow<MaxAgeVerifyErrorState> = store.stateFlow

    override fun effect(effect: MaxAgeVerifyErrorEffect) = store.effect(effect)
}
