/*
 * Screen model that builds a store from the given StoreData, publishes that store's state flow as
 * its public state, and hands every effect to the store. The coroutine scope is taken by
 * delegation from the constructor argument.
 */
package com.torletor.kmp.profile.confirmemail.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ConfirmEmailModel(
    scope: CoroutineScope,
    data: StoreData<ConfirmEmailEffect, ConfirmEmailState>,
) : ScreenModel<ConfirmEmailState, ConfirmEmailEffect, ConfirmEmailState>,
    CoroutineScope by scope {
    private val store: Store<ConfirmEmailEffect, ConfirmEmailState> = makeStore(data)
    override val publicStateFlow: StateFlow<ConfirmEmailState> = store.stateFlow
    /**
     * Set by the first start call, so later calls return early; start does nothing else.
     */
    private var started = false

    override fun start() {
        if (started) return
        started = true
    }

    /**
     * Effects pass straight through, with no filtering or reordering.
     */
    override fun effect(data: ConfirmEmailEffect) {
        store.effect(data)
    }
}
