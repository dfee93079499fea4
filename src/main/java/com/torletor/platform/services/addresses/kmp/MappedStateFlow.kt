package com.torletor.platform.services.addresses.kmp

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * `StateFlow` (KMP `T`) как `StateFlow` (платформенный `R`) через маппинг на лету.
 * `value` и `collect` читают/проксируют shared-поток с преобразованием `transform`.
 */
class MappedStateFlow<T, R>(
    private val source: StateFlow<T>,
    private val transform: (T) -> R,
) : StateFlow<R> {
    /**
     * transform runs on every read; nothing is cached.
     */
    override val value: R get() = transform(source.value)

    override val replayCache: List<R> get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        // StateFlow.collect never returns, which gives this body its Nothing type.
        source.collect { collector.emit(transform(it)) }
    }
}
