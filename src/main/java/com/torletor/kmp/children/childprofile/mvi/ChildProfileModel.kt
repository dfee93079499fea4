/*
 * Serves as the screen model for the child profile screen. It builds a store from the given data,
 * passes each effect straight to that store and exposes the store's state flow as its public
 * state. Its coroutine context comes from the given scope by delegation.
 */
package com.torletor.kmp.children.childprofile.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ChildProfileModel(
    scope: CoroutineScope,
    data: StoreData<ChildProfileEffect, ChildProfileState>,
) : ScreenModel<ChildProfileState, ChildProfileEffect, ChildProfileState>,
    CoroutineScope by scope {

    private val store: Store<ChildProfileEffect, ChildProfileState> =
        makeStore<ChildProfileEffect, ChildProfileState>(data)

    override val publicStateFlow: StateFlow<ChildProfileState> = store.stateFlow

    override fun effect(effect: ChildProfileEffect) {
        store.effect(effect)
    }

    private var started = false

    /**
     * Only the first call sets the flag; later calls return at once, and start does nothing else.
     */
    override fun start() {
        if (started) return
        started = true
    }
}
