package com.torletor.kmp.health

import android.util.Log
import com.torletor.kmp.coroutine.StandardAppDispatchers
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Shared state for health metrics: events are built from [pending], buffered in [queue] and handed to the
 * provider that arrives on [providers]. Both consumer loops are started on [scope] when the runtime is created.
 */
class HealthMetricsRuntime {

    internal val diagnostics: (String) -> Unit = { Log.e("NetworkManager", it) }

    /**
     * SupervisorJob keeps a failure in one consumer loop from cancelling the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + StandardAppDispatchers.default)

    // Finished events; when full, the oldest one is dropped.
    private val queue = Channel<HealthMetricEvent>(
        capacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        onUndeliveredElement = { },
    )

    // Event builders, run in FIFO order by the first consumer loop; a builder returning null produces no event.
    internal val pending = Channel<() -> HealthMetricEvent?>(Channel.UNLIMITED)

    // CONFLATED: a provider bound later replaces one that has not been received yet.
    private val providers = Channel<HealthMetricsProvider>(Channel.CONFLATED)

    internal val awaiting = AtomicInteger(0)

    private val _isReady = MutableStateFlow(false)

    init {
        // Builds pending events and moves them into the queue; a failing builder is skipped.
        scope.launch {
            // Builders run one at a time here, so queued events keep the order they were submitted
            // in.
            for (enqueue in pending) {
                val event = try {
                    enqueue()
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the scope ends the loop instead of counting as a
                    // failed builder.
                    throw e
                } catch (e: Throwable) {
                    null
                }
                // trySend never suspends; with DROP_OLDEST a full queue evicts its oldest event
                // instead of rejecting this one.
                if (event != null) queue.trySend(event)
            }
        }

        // Waits for a provider, then drains the queue into it; a failing log call does not stop the drain.
        scope.launch {
            // Only the first provider received is used; later bindings are never read.
            val provider = providers.receive()
            _isReady.value = true
            for (event in queue) {
                try {
                    provider.log(event)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // the event is dropped
                }
            }
        }
    }

    fun bind(provider: HealthMetricsProvider) {
        providers.trySend(provider)
    }
}
