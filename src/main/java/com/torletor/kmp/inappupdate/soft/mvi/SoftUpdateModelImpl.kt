/*
 * Wraps a store that is built once from the given StoreData and runs in the supplied scope. effect
 * hands each input straight to the store. publicStateFlow is the store's own state flow, so
 * callers see every state change the store makes.
 */
package com.torletor.kmp.inappupdate.soft.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public class SoftUpdateModelImpl(
    scope: CoroutineScope,
    data: StoreData<SoftUpdateEffect, SoftUpdateState>
) : SoftUpdateModel, CoroutineScope by scope {
    /**
     * Set by the first start call and never cleared for the life of this object.
     */
    private var started: Boolean = false
    public val store: Store<SoftUpdateEffect, SoftUpdateState> = makeStore(data)

    override val publicStateFlow: StateFlow<SoftUpdateState> = store.stateFlow

    override fun effect(effect: SoftUpdateEffect) {
        this.store.effect(effect)
    }

    // Triggers the initial update check only once
    override fun start() {
        if (started) {
            return
        }
        started = true
        this.store.effect(SoftUpdateEffect.Recheck)
    }
}
