/*
 * Wraps an MVI store built from the given store data and exposes it as the phone entry screen
 * model. Each incoming effect is passed straight to the store. `start` sends the configured start
 * effects once. The store's state flow is mapped on the main dispatcher into the public state the
 * UI reads, which takes six of the state's fields.
 */
package com.torletor.kmp.auth.enterphone.mvi

import com.torletor.kmp.auth.enterphone.publicstate.EnterPhonePublicState
import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class EnterPhoneModel(
    data: StoreData<EnterPhoneEffect, EnterPhoneState>,
    private val startEffects: List<EnterPhoneEffect>,
    scope: CoroutineScope,
) : ScreenModel<EnterPhoneState, EnterPhoneEffect, EnterPhonePublicState>,
    CoroutineScope by scope {

    /**
     * Set on the first `start` call; later calls return early, so the start effects reach the
     * store only once per model.
     */
    private var started = false

    private val store: Store<EnterPhoneEffect, EnterPhoneState> = makeStore(data)

    /**
     * Recomputed on every store state change; the fields are passed by position, so their order
     * must match the `EnterPhonePublicState` constructor.
     */
    override val publicStateFlow: StateFlow<EnterPhonePublicState> = store.stateFlow.map(this, data.dispatchers.main) { state ->
        EnterPhonePublicState(
            state.phoneInput,
            state.isPhoneInputError,
            state.isLoading,
            state.consentSelected,
            state.permissionAdvCommunications,
            state.advertisingMailingSelected,
        )
    }

    override fun effect(effect: EnterPhoneEffect) {
        store.effect(effect)
    }

    override fun start() {
        if (started) return
        started = true
        store.effects(startEffects)
    }
}
