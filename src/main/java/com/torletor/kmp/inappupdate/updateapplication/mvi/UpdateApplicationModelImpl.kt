/*
 * Wraps a store built from the given StoreData, exposes that store's state flow, and forwards
 * every effect to it. Through delegation, this model is itself a CoroutineScope backed by the
 * supplied scope.
 */
package com.torletor.kmp.inappupdate.updateapplication.mvi

import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

public class UpdateApplicationModelImpl(
    scope: CoroutineScope,
    data: StoreData<UpdateApplicationEffect, UpdateApplicationState>,
) : ScreenModel<UpdateApplicationState, UpdateApplicationEffect, UpdateApplicationState>,
    CoroutineScope by scope {

    private val store: Store<UpdateApplicationEffect, UpdateApplicationState> =
        makeStore(data)

    public override val publicStateFlow: StateFlow<UpdateApplicationState> = store.stateFlow

    override fun effect(effect: UpdateApplicationEffect) {
        store.effect(effect)
    }

    private var started = false

    /**
     * Only the first call sets the flag; later calls return at once, and no call does anything
     * else.
     */
    override fun start() {
        if (started) return
        started = true
    }
}
