/*
 * Wraps a Store built from the given StoreData and exposes it as a ScreenModel. Effects are
 * forwarded unchanged to the store, and the store's state flow is published as the public state.
 * The model is also a CoroutineScope, delegating to the supplied scope.
 */
package com.torletor.kmp.profile.loyaltyregistration.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class LoyaltyRegistrationModel(
    scope: CoroutineScope,
    data: StoreData<LoyaltyRegistrationEffect, LoyaltyRegistrationState>,
) : ScreenModel<LoyaltyRegistrationState, LoyaltyRegistrationEffect, LoyaltyRegistrationState>,
    CoroutineScope by scope {

    private var started = false

    private val store: Store<LoyaltyRegistrationEffect, LoyaltyRegistrationState> = makeStore(data)

    /**
     * This is the store's own flow instance, so public and internal state cannot diverge.
     */
    override val publicStateFlow: StateFlow<LoyaltyRegistrationState> = store.stateFlow

    override fun effect(effect: LoyaltyRegistrationEffect) {
        store.effect(effect)
    }

    // Only the first call marks the model as started.
    override fun start() {
        if (started) return
        started = true
    }
}
