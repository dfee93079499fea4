/*
 * Wraps a FileDataStore so its value can be observed: other calls delegate to the original, while
 * clear, write and edit run on it first and then publish the new value, null after clear, into a
 * shared flow.
 */
package com.vk.push.core.filedatastore.flow

import com.vk.push.core.filedatastore.FileDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class FlowableFileDataStoreImpl<T : Any>(private val original: FileDataStore<T>, scope: CoroutineScope) : FlowableFileDataStore<T>,
    FileDataStore<T> by original {

    // Re-reads the stored value each time the flow gains its first subscriber.
    private val valueFlow by lazy {
        // replay = 1 hands each new collector the latest published value.
        MutableSharedFlow<T?>(replay = 1).apply {
            // Mapping counts to a boolean and deduplicating means only the 0-to-1 change triggers
            // a read, so counts 0, 1, 2 cause one read.
            subscriptionCount
                .map { count -> count != 0 }
                .distinctUntilChanged()
                .onEach { isActive ->
                    if (isActive) emit(read())
                }.launchIn(scope)
        }
    }

    override suspend fun clear(): Boolean {
        val result = original.clear()
        valueFlow.emit(null)
        return result
    }

    override suspend fun write(data: T): Boolean {
        val result = original.write(data)
        valueFlow.emit(data)
        return result
    }

    override suspend fun edit(transform: (data: T) -> T): Boolean {
        val result = original.edit(transform)
        valueFlow.emit(read())
        return result
    }

    override fun flow(): Flow<T?> {
        // Equal consecutive values are dropped, so an edit that leaves the value unchanged reaches
        // no collector.
        return valueFlow
            .distinctUntilChanged()
    }
}
