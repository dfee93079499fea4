/*
 * Resolves deeplinks in background coroutines and reports each outcome as an event. Every submit
 * takes a new id from an atomic counter, sets the processing flag, and launches work in the given
 * scope. That work resolves a command through the handler and sends a Result or Failed event into
 * an unbounded channel. Once a later submit raises the counter, older requests emit nothing. The
 * flag clears only when notifyHandled gets the newest id or the newest request is cancelled.
 */
package ru.talrolor.navigation.deeplinks.processing

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import ru.talrolor.navigation.deeplinks.DeepLink.Type
import ru.talrolor.navigation.deeplinks.DeeplinkHandler
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext

/**
 * Default implementation of [DeeplinkProcessingRepository] backed by a [CoroutineScope].
 */
class DeeplinkProcessingRepositoryImpl(
    private val handler: DeeplinkHandler,
    private val scope: CoroutineScope,
) : DeeplinkProcessingRepository {
    /**
     * Holds the id of the newest request, starting at 1. Both the coroutines and notifyHandled
     * compare against it to tell stale requests from current ones.
     */
    private val latestRequestId = AtomicLong(0L)
    private val _events = Channel<DeeplinkProcessingEvent>(Channel.UNLIMITED)
    /**
     * consumeAsFlow allows only one collection, and a second collector gets an
     * IllegalStateException.
     */
    override val events: Flow<DeeplinkProcessingEvent> = _events.consumeAsFlow()

    private val _isProcessing = MutableStateFlow(false)
    override val isProcessing: StateFlow<Boolean> = _isProcessing.asStateFlow()

    override fun submit(context: DeeplinkNavigationContext) {
        val requestId = latestRequestId.incrementAndGet()
        val normalized = context.normalized()
        _isProcessing.value = true

        scope.launch {
            try {
                val command = handler.resolveCommand(normalized)

                // Stale check: for example, request 1 finishing after request 2 was submitted
                // reads 2 here and emits nothing.
                if (requestId != latestRequestId.get()) {
                    return@launch
                }

                val deepLinkType = Type.from(
                    normalized.deeplinkData.uri,
                    normalized.deeplinkData.pushData,
                )

                _events.send(
                    DeeplinkProcessingEvent.Result(
                        requestId = requestId,
                        context = normalized,
                        deepLinkType = deepLinkType,
                        command = command,
                    ),
                )
            } catch (cancellation: CancellationException) {
                // Only the newest request clears the flag. Rethrowing keeps the coroutine
                // cancelled.
                if (requestId == latestRequestId.get()) {
                    _isProcessing.value = false
                }
                throw cancellation
            } catch (throwable: Throwable) {
                if (requestId != latestRequestId.get()) {
                    return@launch
                }
                _events.send(
                    DeeplinkProcessingEvent.Failed(
                        requestId = requestId,
                        context = normalized,
                        error = throwable,
                    ),
                )
            }
        }
    }

    override fun notifyHandled(requestId: Long) {
        // An older id leaves the flag set, because a newer request is still pending.
        if (requestId == latestRequestId.get()) {
            _isProcessing.value = false
        }
    }
}
