/*
 * Wraps a store built from the given StoreData, exposes its state flow as the public state and
 * forwards each effect to it; coroutines launch in the supplied scope by delegation.
 */
package com.torletor.kmp.profile.userpreferences.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class UserPreferencesModel(
    scope: CoroutineScope,
    data: StoreData<UserPreferencesEffect, UserPreferencesState>
) : ScreenModel<UserPreferencesState, UserPreferencesEffect, UserPreferencesState>,
    CoroutineScope by scope {

    private val store: Store<UserPreferencesEffect, UserPreferencesState> = makeStore(data)

    override val publicStateFlow: StateFlow<UserPreferencesState> = store.stateFlow

    private var started = false

    override fun effect(effect: UserPreferencesEffect) {
        store.effect(effect)
    }

    /**
     * Runs once; the started flag turns every later call into a no-op.
     */
    override fun start() {
        if (started) return
        started = true
    }
}
