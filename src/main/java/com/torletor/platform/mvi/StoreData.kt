package com.torletor.platform.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class StoreData<Effect : Any, State>(
    middlewares: Collection<(Flow<Effect>, Flow<State>) -> Flow<Effect>>,
    initialState: State,
    initialEffects: List<Effect> = emptyList(),
    val logger: LentaLogger,
    reducer: (Effect, State) -> State?,
    val dispatchers: AppDispatchers,
    val errorHandler: suspend (FlowCollector<Any>, Throwable) -> Unit = { _, _ -> },
    val retry: Int = -1,
) {
    val initState: State = initialState
    val initEffects: List<Any> = initialEffects
    val middleware = middlewares.map { it as (Flow<Any>, Flow<State>) -> Flow<Any> }
    val reducer: (Any, State) -> State = { effect, state -> (reducer as (Any, State) -> State?)(effect, state) ?: state }
}
