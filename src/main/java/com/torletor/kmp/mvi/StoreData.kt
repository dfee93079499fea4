package com.torletor.kmp.mvi

import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.log.LentaLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StoreData<Effect, State>(
    middlewares: Collection<(Flow<Effect>, StateFlow<State>) -> Flow<Effect>>,
    initialState: State,
    initialEffects: List<Effect> = emptyList(),
    val logger: LentaLogger,
    val reducer: (Effect, State) -> State,
    val dispatchers: StandardAppDispatchers,
    val errorHandler: suspend (FlowCollector<Effect>, Throwable) -> Unit = { _, _ -> },
    val retry: Int = -1,
) {
    val middleware = middlewares
    val initState = initialState
    val initEffects = initialEffects
}
