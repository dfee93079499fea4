/*
 * Adapts an MVI store to the screen-model interface: caller effects go straight to the store, and
 * the store's state is mapped into a public state flow in the injected scope with the main
 * dispatcher. The start effects are sent as one batch on the first start call only.
 */
package com.torletor.kmp.auth.confirmphonecall.mvi

import com.torletor.kmp.auth.confirmphonecall.publicstate.ConfirmPhoneCallPublicState
import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ConfirmPhoneCallModel internal constructor(
    data: StoreData<ConfirmPhoneCallEffect, ConfirmPhoneCallState>,
    private val startEffects: List<ConfirmPhoneCallEffect>,
    scope: CoroutineScope,
) : ScreenModel<ConfirmPhoneCallState, ConfirmPhoneCallEffect, ConfirmPhoneCallPublicState>,
    CoroutineScope by scope {

    private val store: Store<ConfirmPhoneCallEffect, ConfirmPhoneCallState> = makeStore(data)
    private var started = false

    /**
     * Fields are passed by position, and the two Booleans share a type, so swapping them would
     * still compile.
     */
    override val publicStateFlow: StateFlow<ConfirmPhoneCallPublicState> =
        store.stateFlow.map(this, data.dispatchers.main) { state ->
            ConfirmPhoneCallPublicState(
                state.processingSecondsLeft,
                state.operation,
                state.isSmsRequestLoading,
                state.hasCallBeenMade,
            )
        }

    override fun effect(effect: ConfirmPhoneCallEffect) {
        store.effect(effect)
    }

    override fun start() {
        if (started) return
        started = true
        store.effects(startEffects)
    }
}
