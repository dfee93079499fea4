package com.torletor.platform.coroutine.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Слушает поток [Flow] от имени владельца [LifecycleOwner].
 * Сбор Flow начинается когда Lifecycle как минимум в STARTED состоянии
 * Сбор Flow будет остановлен когда Lifecycle переходит из STARTED в STOPPED
 *
 * Другими словами - аналог [Flow.launchIn] с другим [Lifecycle.State]
 */
fun Flow<*>.launchWhenStarted(owner: LifecycleOwner) {
    // Inside the launch lambda `this` is the CoroutineScope, so the receiver flow is captured
    // first.
    val flow = this
    owner.lifecycleScope.launch {
        // Suspends until the owner is destroyed; each stop cancels collection and each restart
        // collects the flow again from the start.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Values are discarded; the flow runs only for its side effects.
            flow.collect()
        }
    }
}

/** Возвращает поток значений, преобразованных с помощью [transform], без подряд идущих
 * повторов (сравнение через [equals]). */
fun <T : Any, R> Flow<T>.mapWithDistinct(transform: (value: T) -> R): Flow<R> = object : Flow<R> {
    // Duplicates are removed after transform, so different inputs that map to equal results emit
    // once.
    override suspend fun collect(collector: FlowCollector<R>) {
        this@mapWithDistinct.collect { value: T ->
            collector.emit(transform(value))
        }
    }
}.distinctUntilChanged()
