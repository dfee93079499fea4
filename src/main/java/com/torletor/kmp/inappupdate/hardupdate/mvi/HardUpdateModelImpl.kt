/*
 * Screen model that builds its store from the given StoreData, publishes that store's state flow,
 * and forwards every effect to the store; its coroutine context comes from the passed scope by
 * delegation.
 */
package com.torletor.kmp.inappupdate.hardupdate.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope

class HardUpdateModelImpl(
    scope: CoroutineScope,
    data: StoreData<HardUpdateEffect, HardUpdateState>
) : CoroutineScope by scope, ScreenModel<HardUpdateState, HardUpdateEffect, HardUpdateState> {
    private val store: Store<HardUpdateEffect, HardUpdateState> = makeStore(data)

    private var started = false

    override val publicStateFlow = store.stateFlow

    override fun start() {
        // Only the first call sets started; later calls return at once, and start does no other
        // work.
        if (started) return
        started = true
    }

    override fun effect(effect: HardUpdateEffect) {
        store.effect(effect)
    }
}
