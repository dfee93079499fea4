/*
 * Wraps a store built from the given StoreData as a screen model. Effects are passed straight to
 * the store. The store's state flow is mapped through toPublicState into the public state that
 * observers read.
 */
package com.torletor.kmp.profile.aboutservice.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.profile.aboutservice.mapper.toPublicState
import com.torletor.kmp.profile.aboutservice.publicstate.AboutServicePublicState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class AboutServiceModel(
    scope: CoroutineScope,
    data: StoreData<AboutServiceEffect, AboutServiceState>,
) : ScreenModel<AboutServiceState, AboutServiceEffect, AboutServicePublicState>,
    CoroutineScope by scope {

    /**
     * Makes start idempotent: the first call sets this flag, and every later call returns early.
     * Setting the flag is all start does.
     */
    private var started = false

    val store: Store<AboutServiceEffect, AboutServiceState> = makeStore(data)

    /**
     * The mapping runs with this model as the coroutine scope and with the default dispatcher
     * taken from data.
     */
    override val publicStateFlow: StateFlow<AboutServicePublicState> =
        store.stateFlow.map(this, data.dispatchers.default, AboutServiceState::toPublicState)

    override fun effect(effect: AboutServiceEffect) {
        store.effect(effect)
    }

    override fun start() {
        if (started) return
        started = true
    }
}
