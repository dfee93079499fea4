/*
 * The unauthorized profile screen model. It builds a store from the given data, exposes that
 * store's state as its public state, and forwards effects to it. Its coroutine scope is the one
 * passed in.
 */
package com.torletor.kmp.profile.unauthorized.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class UnAuthorizedModel(
    scope: CoroutineScope,
    data: StoreData<UnAuthorizedEffect, UnAuthorizedState>
) : ScreenModel<UnAuthorizedState, UnAuthorizedEffect, UnAuthorizedState>, CoroutineScope by scope {
    /**
     * Guards start so that repeated calls do nothing after the first.
     */
    private var started = false
    private val store: Store<UnAuthorizedEffect, UnAuthorizedState> = makeStore(data)
    override val publicStateFlow: StateFlow<UnAuthorizedState> = store.stateFlow

    override fun effect(effect: UnAuthorizedEffect) = store.effect(effect)

    /**
     * start only flips the flag and launches no work, so a second call returns at once.
     */
    override fun start() {
        if (started) return
        started = true
    }
}
