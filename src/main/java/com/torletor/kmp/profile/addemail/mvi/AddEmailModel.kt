/*
 * Builds a store from the given StoreData, exposes its state flow as the public screen state and
 * forwards each effect to it, running in the supplied scope by delegation.
 */
package com.torletor.kmp.profile.addemail.mvi

import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class AddEmailModel(
    scope: CoroutineScope,
    data: StoreData<AddEmailEffect, AddEmailState>,
) : ScreenModel<AddEmailState, AddEmailEffect, AddEmailState>, CoroutineScope by scope {
    private val store = makeStore(data)
    override val publicStateFlow: StateFlow<AddEmailState> = store.stateFlow

    private var started = false

    override fun effect(effect: AddEmailEffect) = store.effect(effect)

    override fun start() {
        // Only the first call sets started; later calls return at once.
        if (started) return
        started = true
    }
}
