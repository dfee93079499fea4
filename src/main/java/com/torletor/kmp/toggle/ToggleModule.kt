/*
 * Joins a host's capabilities to the shared toggle runtime. bind stores the capabilities once and
 * then activates the module. After that, every store, evaluator and diagnostics call is forwarded
 * lazily through host(), so the adapters built at construction only work once bind has run. Host
 * callbacks for remote and deprecated results go into an unbounded channel and are drained in
 * order by one coroutine, which hands remote results to the coordinator and resolves deprecated
 * identifiers itself. The started and closed flags gate the public calls, and close cancels the
 * channel, closes the coordinator and drops the capabilities.
 */
package com.torletor.kmp.toggle

import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.ToggleOverride
import com.torletor.kmp.toggle.api.platform.ToggleCapabilities
import com.torletor.kmp.toggle.api.platform.ToggleConfiguration
import com.torletor.kmp.toggle.api.platform.ToggleOverridesMode
import com.torletor.kmp.toggle.api.platform.TogglePort
import com.torletor.kmp.toggle.session.DeprecatedIdsOutcome
import com.torletor.kmp.toggle.session.DeprecatedIdsResult
import com.torletor.kmp.toggle.session.DeprecatedIdsStore
import com.torletor.kmp.toggle.session.RemoteTogglesResult
import com.torletor.kmp.toggle.session.ToggleSessionCoordinator
import com.torletor.kmp.toggle.session.ToggleSessionDiagnosticEvent
import com.torletor.kmp.toggle.session.ToggleSessionDiagnostics
import com.torletor.kmp.toggle.session.ToggleSnapshotStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Публичный KMP-фасад Toggle.
 * Владеет состоянием подключения хоста и сериализует входные события через Channel
 * в собственном scope с SupervisorJob.
 */
public class ToggleModule(
    internal val configuration: ToggleConfiguration,
    features: List<SharedFeatureModule>,
    scope: CoroutineScope,
) : Toggle, ToggleOverride, TogglePort {

    /**
     * A child SupervisorJob of the caller's job means one failing coroutine here does not cancel
     * its siblings, while cancelling the caller's scope still cancels this one.
     */
    private val scope = CoroutineScope(
        scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]),
    )
    private val registry = ToggleRegistry(features)
    private val capabilities = MutableStateFlow<ToggleCapabilities?>(null)
    private val inputs = Channel<Input>(Channel.UNLIMITED)
    /**
     * Null for NONE; otherwise the storage lambda reaches the host, so invoking it before bind
     * throws from host().
     */
    private val storedOverrides = when (configuration.overrides) {
        ToggleOverridesMode.NONE -> null
        ToggleOverridesMode.DEBUG,
        ToggleOverridesMode.EXTERNAL,
        -> StorageOverrides { checkNotNull(host().overridesStorage).read() }
    }
    private val overrides = storedOverrides ?: NoOverrides

    /**
     * host is passed as a function reference so the runtime reads the current capabilities at call
     * time instead of capturing them at construction.
     */
    private val runtime = ToggleRuntime(
        overrides = overrides,
        registry = registry,
        host = ::host,
    )
    /**
     * Each anonymous adapter forwards to the host's matching component on every call, which lets
     * the coordinator be built before any capabilities exist.
     */
    private val coordinator = ToggleSessionCoordinator(
        runtime = runtime,
        evaluator = object : ToggleEvaluator {
            override fun evaluateAll(keys: Set<String>) =
                host().evaluator.evaluateAll(keys)
        },
        deprecatedStore = object : DeprecatedIdsStore {
            override fun read() = host().deprecatedStore.read()
            override fun write(identifiers: List<String>) {
                host().deprecatedStore.write(identifiers)
            }
        },
        snapshotStore = object : ToggleSnapshotStore {
            override fun read(): ToggleSnapshot =
                host().snapshotStore.read()

            override fun write(snapshot: ToggleSnapshot) {
                host().snapshotStore.write(snapshot)
            }
        },
        overridesSource = { runtime.overrides },
        diagnostics = object : ToggleSessionDiagnostics {
            override fun report(event: ToggleSessionDiagnosticEvent) {
                host().sessionDiagnostics.report(event)
            }
        },
        scope = this.scope,
    )

    /** Подключает capabilities хоста и активирует модуль.
     * Если активация падает, подключение сбрасывается, а ошибка пробрасывается дальше.
     */
    public override fun bind(capabilities: ToggleCapabilities) {
        check(!closed) { "Toggle закрыт" }
        check(configuration.overrides == ToggleOverridesMode.NONE) {
            "Не подключено хранилище overrides"
        }
        // compareAndSet from null makes a second bind fail without replacing the first
        // capabilities.
        check(this.capabilities.compareAndSet(null, capabilities)) {
            "Toggle уже подключён"
        }
        try {
            activate()
        } catch (throwable: Throwable) {
            // Clearing the capabilities lets bind be called again after a failed activation.
            this.capabilities.value = null
            throw throwable
        }
    }

    override suspend fun onBrandChanged() {
        requireActive()
        coordinator.onBrandChanged()
    }

    private fun activate() {
        // Чтение хранилища overrides хоста; без хранилища бросает исключение.
        storedOverrides?.storage?.read()
        // Keeps the existing snapshot and recomputes current values against the overrides before
        // publishing.
        runtime.state = ToggleRuntime.ReadState(runtime.state.snapshot, currentValues(runtime.overrides))
        runtime.publishIfHasSnapshot()
        // started is set before the coordinator starts, so host callbacks from this point are
        // queued instead of rejected.
        started = true
        coordinator.start()
        scope.launch {
            // This loop is the single consumer, handling inputs one at a time in send order, and
            // it ends when close cancels the channel.
            for (input in inputs) {
                when (input) {
                    is Input.Remote -> {
                        // Inputs that arrive after the coordinator has closed are dropped.
                        if (!coordinator.closed.value) {
                            coordinator.refreshResults.trySend(input.result)
                        }
                    }
                    is Input.Deprecated -> {
                        val result = input.result
                        if (!coordinator.closed.value) {
                            val deprecatedStore = coordinator.deprecatedStore
                            // Loaded writes the list and yields FRESH. Failed yields CACHED when
                            // the store still holds an earlier list, and FAILED when the store
                            // reads null.
                            val outcome = when (result) {
                                is DeprecatedIdsResult.Loaded -> {
                                    // Only features with a tag equal to deprecated, ignoring case,
                                    // are kept; for example, {a: [Deprecated], b: [beta]} writes
                                    // [a], and sorting keeps the stored order stable.
                                    deprecatedStore.write(
                                        result.features
                                            .filterValues { tags ->
                                                tags.any { it.equals("deprecated", ignoreCase = true) }
                                            }
                                            .keys
                                            .sorted(),
                                    )
                                    DeprecatedIdsOutcome.FRESH
                                }
                                is DeprecatedIdsResult.Failed ->
                                    if (deprecatedStore.read() == null) {
                                        DeprecatedIdsOutcome.FAILED
                                    } else {
                                        DeprecatedIdsOutcome.CACHED
                                    }
                            }
                            coordinator.diagnostics.report(
                                ToggleSessionDiagnosticEvent.DeprecatedResolved(
                                    outcome,
                                    (result as? DeprecatedIdsResult.Failed)?.reason,
                                ),
                            )
                            // Completing deprecatedOutcome releases anything waiting on it, and
                            // the reason above is sent only for failures.
                            coordinator.deprecatedOutcome.complete(outcome)
                        }
                    }
                }
            }
        }
        scope.launch {
            // Waits for the session to become ready in the background, bounded by the configured
            // startup timeout.
            coordinator.awaitSessionReady(configuration.startupTimeoutMillis)
        }
    }

    override fun onRefreshRemoteToggles(result: RemoteTogglesResult) {
        // After close these callbacks are silently ignored; before activation, check(false) throws
        // IllegalStateException.
        if (closed) return
        if (!started) {
            check(false) { "Toggle не подключён" }
            return
        }
        // trySend on an unlimited channel never suspends; it can only fail once close has
        // cancelled the channel.
        inputs.trySend(Input.Remote(result))
    }

    override fun onRefreshDeprecatedToggles(result: DeprecatedIdsResult) {
        if (closed) return
        if (!started) {
            check(false) { "Toggle не подключён" }
            return
        }
        inputs.trySend(Input.Deprecated(result))
    }

    override suspend fun awaitSessionReady() {
        requireActive()
        coordinator.awaitSessionReady(configuration.startupTimeoutMillis)
    }

    override fun rawValue(key: String): String? {
        requireActive()
        return runtime.rawValue(key)
    }

    override suspend fun reloadOverridesFromStore() {
        requireActive()
        // The lambda re-reads the storage and reports NotMutable to mutateOverrides.
        val provideOverrides = {
            storedOverrides?.storage?.read()
            OverrideResult.NotMutable
        }
        coordinator.mutateOverrides(
            provideOverrides,
        )
    }

    public suspend fun close() {
        // closed is set first so that concurrent callbacks stop queueing before the channel is
        // cancelled.
        closed = true
        inputs.cancel()
        coordinator.close()
        capabilities.value = null
    }

    override val experimentsHeader: StateFlow<String?> =
        runtime.experimentsHeader

    internal val experimentsUserProperty: StateFlow<String?> =
        runtime.experimentsUserProperty

    /**
     * Throws while unbound or after close, so every host-backed adapter fails outside that window.
     */
    internal fun host(): ToggleCapabilities =
        capabilities.value ?: error("Toggle не подключён")

    /**
     * Needs activation to have finished and close not to have been called.
     */
    private fun requireActive() {
        check(started && !closed) { "Toggle не подключён" }
    }

    private sealed interface Input {
        data class Remote(val result: RemoteTogglesResult) : Input
        data class Deprecated(val result: DeprecatedIdsResult) : Input
    }

    /**
     * Volatile so that host threads calling the callbacks see the writes made by bind and close.
     */
    @Volatile
    private var started = false

    @Volatile
    internal var closed = false
}
