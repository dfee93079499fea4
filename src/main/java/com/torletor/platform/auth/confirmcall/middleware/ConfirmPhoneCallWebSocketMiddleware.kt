/*
 * Bridges the confirm-phone-call effect stream to a real-time client. While the returned flow is
 * collected, it attaches a client listener, connects and subscribes, and effects passed to
 * emitEffect are sent downstream. A ReturnedFromDialer effect tears the connection down and
 * rebuilds it while holding the instance lock. Closing the flow clears emitEffect and runs
 * cleanup. The shared flags let cleanup return early once nothing is active.
 */
package com.torletor.platform.auth.confirmcall.middleware

import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallState
import com.torletor.platform.auth.di.confirmcall.ClientListeners
import com.torletor.platform.websocket.api.RealTimeClientListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ConfirmPhoneCallWebSocketMiddleware(
    private val realTimeClient: ClientListeners
) {

    /**
     * A non-blank value makes cleanup hard-unsubscribe that channel and reset it to empty.
     */
    internal var channelName: String = ""
    private var listenerAttached: Boolean = false
    private var setupActive: Boolean = false
    /**
     * Never reset, so ProviderUnavailable is emitted at most once per instance, even across
     * reconnects.
     */
    private var providerFailureEmitted: Boolean = false
    /**
     * A no-op by default, so effects emitted before collection starts or after close are dropped.
     */
    internal var emitEffect: (ConfirmPhoneCallEffect) -> Unit = {}

    private val subscriptionListener = ClientListeners.SubscriptionListener(this)

    private val clientListener = ClientListeners.ClientEventListener(this)

    val middleware: (Flow<ConfirmPhoneCallEffect>, Flow<ConfirmPhoneCallState>) -> Flow<ConfirmPhoneCallEffect> =
        { effects, _ ->
        callbackFlow {
            // Points the sink at this collection's channel; trySend does not suspend and drops the
            // effect if the channel cannot take it.
            emitEffect = { effect ->
                trySend(effect)
            }
            // Reconnect after the user comes back from the dialer
            effects.onEach { effect ->
                if (effect == ConfirmPhoneCallEffect.ReturnedFromDialer) {
                    // Uses the same monitor as the @Synchronized start and cleanup, so a reconnect
                    // cannot interleave with them.
                    synchronized(this@ConfirmPhoneCallWebSocketMiddleware) {
                        cleanup()
                        start()
                    }
                }
            }.launchIn(this)
            start()
            awaitClose {
                emitEffect = {}
                cleanup()
            }
        }
    }

    @Synchronized
    private fun start() {
        setupActive = true
        // This guard keeps the listener registered only once when start runs again after a
        // reconnect.
        if (!listenerAttached) {
            realTimeClient.listeners[clientListener] = clientListener
            realTimeClient.client.addListener(clientListener)
            listenerAttached = true
        }
        // A failed connect cleans up and returns early, so subscribe is never attempted.
        runCatching { realTimeClient.client.connect() }
            .onFailure {
                cleanup()
                emitProviderFailureOnce()
                return
            }
        runCatching {
            realTimeClient.client.subscribe(subscriptionListener)
        }.onFailure {
            cleanup()
            emitProviderFailureOnce()
        }
    }

    @Synchronized
    fun cleanup() {
        // Nothing to undo: no setup, no attached listener and no channel.
        if (!setupActive && !listenerAttached && channelName.isBlank()) return
        if (listenerAttached) {
            // Each teardown step is wrapped so that one failing call does not skip the remaining
            // steps.
            runCatching {
                realTimeClient.listeners.remove(clientListener)?.let { adapter ->
                    realTimeClient.client.removeListener(adapter as RealTimeClientListener)
                }
            }
            listenerAttached = false
        }
        if (channelName.isNotBlank()) {
            runCatching { realTimeClient.client.hardUnsubscribe(channelName) }
            channelName = ""
        }
        runCatching { realTimeClient.client.disconnect() }
        setupActive = false
    }

    private fun emitProviderFailureOnce() {
        if (providerFailureEmitted) return
        providerFailureEmitted = true
        emitEffect(ConfirmPhoneCallEffect.ProviderUnavailable)
    }
}
