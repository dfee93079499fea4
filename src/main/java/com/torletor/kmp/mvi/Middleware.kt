package com.torletor.kmp.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A store middleware: it reads every effect with the current state and emits further effects.
 */
typealias Middleware<Effect, State> = (Flow<Effect>, StateFlow<State>) -> Flow<Effect>
