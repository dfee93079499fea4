package com.torletor.kmp.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A store middleware: it reads every effect with the current state and emits further effects.
 * [Action] names the screen's action type; the store itself only sees effects.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Middleware<State, Action, Effect> = (Flow<Effect>, StateFlow<State>) -> Flow<Effect>
