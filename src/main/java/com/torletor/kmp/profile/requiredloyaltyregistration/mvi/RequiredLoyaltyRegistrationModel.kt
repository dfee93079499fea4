/*
 * Builds a store from the given StoreData and exposes it as a screen model. The public state flow
 * is the store's own state flow, and each effect is passed to the store unchanged. CoroutineScope
 * calls are delegated to the given scope.
 */
package com.torletor.kmp.profile.requiredloyaltyregistration.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class RequiredLoyaltyRegistrationModel(
    scope: CoroutineScope,
    data: StoreData<RequiredLoyaltyRegistrationEffect, RequiredLoyaltyRegistrationState>,
) : ScreenModel<
    RequiredLoyaltyRegistrationState,
    RequiredLoyaltyRegistrationEffect,
    RequiredLoyaltyRegistrationState,
    >,
    CoroutineScope by scope {
    val store: Store<RequiredLoyaltyRegistrationEffect, RequiredLoyaltyRegistrationState> =
        makeStore(data)

    override val publicStateFlow: StateFlow<RequiredLoyaltyRegistrationState> =
        store.stateFlow

    /**
     * Makes start run its body at most once per model instance.
     */
    private var started: Boolean = false

    /**
     * Only sets the flag and dispatches nothing, such as LoadCheck, to the store.
     */
    override fun start() {
        if (started) return
        started = true
    }

    override fun effect(effect: RequiredLoyaltyRegistrationEffect) {
        store.effect(effect)
    }
}
