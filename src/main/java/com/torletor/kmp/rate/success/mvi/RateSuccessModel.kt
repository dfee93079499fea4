/*
 * Builds a store from the supplied store data and exposes its state as a public state flow. Each
 * state is mapped through toPublicState, with the model as the scope and the default dispatcher
 * from the store data. Effects from callers go straight to the store. start sends LoadSupport at
 * most once per model.
 */
package com.torletor.kmp.rate.success.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.rate.success.mapper.toPublicState
import com.torletor.kmp.rate.success.publicstate.RateSuccessPublicState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class RateSuccessModel(
    scope: CoroutineScope,
    data: StoreData<RateSuccessEffect, RateSuccessState>,
) : ScreenModel<RateSuccessState, RateSuccessEffect, RateSuccessPublicState>,
    CoroutineScope by scope {

    private val store: Store<RateSuccessEffect, RateSuccessState> = makeStore(data)

    override val publicStateFlow: StateFlow<RateSuccessPublicState> = store.stateFlow.map(
        this,
        data.dispatchers.default,
        RateSuccessState::toPublicState,
    )

    /**
     * start sets this flag, so any later call returns before sending LoadSupport again.
     */
    private var started = false

    override fun effect(value: RateSuccessEffect) = store.effect(value)

    override fun start() {
        if (started) return
        started = true
        store.effect(RateSuccessEffect.LoadSupport)
    }
}
