/*
 * Coroutine-scoped screen model contract: takes effects, exposes a public StateFlow, and has
 * start.
 */
package com.torletor.kmp.mvi.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface ScreenModel<State, Effect, PublicState: Any> : CoroutineScope {
    fun effect(effect: Effect)
    val publicStateFlow: StateFlow<PublicState>
    fun start()
}
