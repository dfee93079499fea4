/*
 * Wraps a store built from the given data, exposes its state flow, forwards every effect to it,
 * and runs coroutines in the supplied scope. The start method only sets a flag on its first call,
 * later calls return early, and it dispatches no effect.
 */
package com.torletor.kmp.profile.sessions.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ActiveSessionsModel(
    scope: CoroutineScope,
    data: StoreData<ActiveSessionsEffect, ActiveSessionsState>,
) : ScreenModel<ActiveSessionsState, ActiveSessionsEffect, ActiveSessionsState>,
    CoroutineScope by scope {
    private val store: Store<ActiveSessionsEffect, ActiveSessionsState> = makeStore(data)
    private var started = false

    override val publicStateFlow: StateFlow<ActiveSessionsState> = store.stateFlow

    override fun effect(effect: ActiveSessionsEffect) {
        store.effect(effect)
    }

    override fun start() {
        if (started) {
            return
        }
        started = true
    }
}
