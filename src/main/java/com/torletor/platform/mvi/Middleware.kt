package com.torletor.platform.mvi

import kotlinx.coroutines.flow.Flow

typealias Middleware<Effect, State> = (Flow<Effect>, Flow<State>) -> Flow<Effect>
