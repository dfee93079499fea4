package com.torletor.kmp.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

typealias Middleware<Effect, State> = (Flow<Effect>, StateFlow<State>) -> Flow<Effect>
