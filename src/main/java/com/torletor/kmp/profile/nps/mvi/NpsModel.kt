/*
 * Screen model for NPS that sends each effect it receives to a store built from the given
 * StoreData and exposes that store's state flow.
 */
package com.torletor.kmp.profile.nps.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class NpsModel(
    scope: CoroutineScope,
    data: StoreData<NpsEffect, NpsState>
) : ScreenModel<NpsState, NpsEffect, NpsState>,
    CoroutineScope by scope {

    private val store: Store<NpsEffect, NpsState> = makeStore(data)

    override val publicStateFlow: StateFlow<NpsState> = store.stateFlow

    override fun effect(effect: NpsEffect) {
        store.effect(effect)
    }

    /**
     * Not synchronized, so start is guarded against repeat calls only on a single thread.
     */
    private var started = false

    override fun start() {
        if (started) return
        started = true
    }
}
