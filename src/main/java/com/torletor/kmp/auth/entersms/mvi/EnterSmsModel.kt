/*
 * Wraps a store built from the given data, forwards every effect to it, and exposes a public flow
 * of the code, remaining seconds and operation. The start effects are sent only once, on the first
 * start call.
 */
package com.torletor.kmp.auth.entersms.mvi

import com.torletor.kmp.auth.entersms.publicstate.EnterSmsPublicState
import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class EnterSmsModel(
    data: StoreData<EnterSmsEffect, EnterSmsState>,
    private val startEffects: List<EnterSmsEffect>,
    scope: CoroutineScope,
) : ScreenModel<EnterSmsState, EnterSmsEffect, EnterSmsPublicState>, CoroutineScope by scope {

    /**
     * Guards start so that later calls do not send startEffects again.
     */
    private var started = false

    private val store: Store<EnterSmsEffect, EnterSmsState> =
        makeStore(data)

    override val publicStateFlow: StateFlow<EnterSmsPublicState> =
        store.stateFlow.map(this, data.dispatchers.main) { state ->
            EnterSmsPublicState(state.code, state.remainingSeconds, state.operation)
        }

    override fun effect(effect: EnterSmsEffect) {
        store.effect(effect)
    }

    override fun start() {
        if (started) return
        started = true
        store.effects(startEffects)
    }
}
