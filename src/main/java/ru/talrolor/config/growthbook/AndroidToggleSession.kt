/*
 * Connects the GrowthBook provider's remote refresh callbacks and a deprecated-toggles loader to
 * the toggle port, and coordinates brand switches. start registers a listener that reports each
 * refresh as Loaded or Failed and also offers its outcome to a channel. refreshForBrandChange
 * reads that channel to wait for the next refresh before notifying the port.
 */
package ru.talrolor.config.growthbook

import com.torletor.kmp.toggle.api.kmp.ToggleOverride
import com.torletor.kmp.toggle.api.platform.TogglePort
import com.torletor.kmp.toggle.session.RemoteTogglesResult
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class AndroidToggleSession(
    val togglePort: TogglePort,
    private val toggleOverride: ToggleOverride,
    private val growthBookExperimentsProvider: GrowthBookExperimentsProvider,
    private val deprecatedTogglesSessionLoader: DeprecatedTogglesSessionLoader,
    private val coroutineScope: CoroutineScope,
) {
    private val started = AtomicBoolean(false)

    /**
     * Rendezvous channel: trySend succeeds only while a refreshForBrandChange waiter is receiving,
     * so outcomes with no waiter are dropped.
     */
    private val remoteRefreshOutcomes = Channel<Boolean>()

    fun start() {
        // Repeated or concurrent calls return here, so the listener is registered and the fetch
        // launched once.
        if (!started.compareAndSet(false, true)) return

        growthBookExperimentsProvider.addOnRemoteRefreshListener { refreshSucceeded: Boolean ->
            remoteRefreshOutcomes.trySend(refreshSucceeded)
            val result =
                if (refreshSucceeded) {
                    RemoteTogglesResult.Loaded
                } else {
                    RemoteTogglesResult.Failed()
                }
            togglePort.onRefreshRemoteToggles(result)
        }

        coroutineScope.launch {
            togglePort.onRefreshDeprecatedToggles(deprecatedTogglesSessionLoader.fetchForSession())
        }
    }

    fun applyPreferenceOverrides() {
        coroutineScope.launch { toggleOverride.reloadOverridesFromStore() }
    }

    fun onBrandChanged() {
        coroutineScope.launch { togglePort.onBrandChanged() }
    }

    fun refreshForBrandChange(block: () -> Unit) {
        val remoteOutcome = CompletableDeferred<Boolean?>()
        // UNDISPATCHED suspends in receive before this method returns, so a refresh triggered by
        // block cannot be missed.
        val waitJob = coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            val outcome = withTimeoutOrNull(REMOTE_TOGGLE_TIMEOUT_MS) {
                remoteRefreshOutcomes.receive()
            }
            // Null after a 15000 ms timeout; the brand change still proceeds.
            remoteOutcome.complete(outcome)
        }
        coroutineScope.launch {
            block()
            remoteOutcome.await()
            togglePort.onBrandChanged()
        }
    }

    private companion object {
        private const val REMOTE_TOGGLE_TIMEOUT_MS = 15_000L
    }
}
