/*
 * Presents a source StateFlow as a StateFlow of transformed values. transform runs again on every
 * value read, replay read and emission, and nothing is cached.
 */
package ru.talrolor.ui.core.integration

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class MappedStateFlow<T, R>(
    private val source: StateFlow<T>,
    private val transform: (T) -> R,
) : StateFlow<R> {

    override val value: R
        get() = transform(source.value)

    override val replayCache: List<R>
        get() = source.replayCache.map { transform(it) }

    /**
     * Returns Nothing because collecting a StateFlow never completes normally.
     */
    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        source.collect { collector.emit(transform(it)) }
    }
}
