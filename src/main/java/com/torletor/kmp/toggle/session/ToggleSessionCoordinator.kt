/*
 * Coordinates one toggle session. Refresh results queue on an unbounded channel and are handled in
 * send order by a coroutine launched in start; each success re-evaluates toggles, persists the
 * snapshot and updates the runtime. The session becomes ready at most once: on the first success,
 * on a failure, or on a timeout in awaitSessionReady. Failures and timeouts apply a stored or
 * bundled fallback, and a later success or brand re-evaluation catches the runtime up. A single
 * mutex guards the ready and catch-up flags, the waiter list, override mutations and runtime
 * updates.
 */
package com.torletor.kmp.toggle.session

import com.torletor.kmp.toggle.ToggleEvaluator
import com.torletor.kmp.toggle.ToggleOverrides
import com.torletor.kmp.toggle.ToggleRuntime
import com.torletor.kmp.toggle.ToggleSnapshot
import com.torletor.kmp.toggle.toSnapshot

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

import kotlin.time.ComparableTimeMark
import kotlin.time.TimeSource

internal class ToggleSessionCoordinator(
    private val runtime: ToggleRuntime,
    private val evaluator: ToggleEvaluator,
    internal val deprecatedStore: DeprecatedIdsStore,
    private val snapshotStore: ToggleSnapshotStore,
    private val overridesSource: () -> ToggleOverrides,
    private val bundled: () -> ToggleSnapshot? = { null },
    brandFlow: Flow<Unit> = emptyFlow(),
    internal val diagnostics: ToggleSessionDiagnostics,
    private val scope: CoroutineScope,
) {
    // Unbounded, so senders never suspend.
    internal val refreshResults = Channel<RemoteTogglesResult>(Channel.UNLIMITED)
    // Completed once by resolveLocked. It holds true when the first refresh succeeded, and false
    // when a fallback was applied after a failure or timeout.
    private val firstOutcome = CompletableDeferred<Boolean>()
    internal val deprecatedOutcome = CompletableDeferred<DeprecatedIdsOutcome>()
    private val started = MutableStateFlow(false)
    internal val closed = MutableStateFlow(false)
    private val mutex = Mutex()

    private var startMark: ComparableTimeMark? = null

    @Volatile
    private var isSessionReady = false
    // Set when readiness came from a fallback. It is cleared by the next success or by a non-empty
    // brand re-evaluation, once the runtime holds fresh data.
    private var pendingFreshRuntimeCatchUp = false
    // Completed with the outcome of the next processed result, then cleared under the mutex.
    private val refreshWaiters = mutableListOf<CompletableDeferred<Boolean>>()

    @Volatile
    var hasFreshRemoteToggles: Boolean = false
        private set

    // The mark must be set before any result is processed, because resolveLocked reads it through
    // checkNotNull. The loop ends when the channel or the scope's job is cancelled.
    fun start() {
        startMark = TimeSource.Monotonic.markNow()
        scope.launch {
            for (result in refreshResults) {
                process(result)
            }
        }
    }

    // Shares the mutex with runtime updates, so an override change never interleaves with
    // evaluating and applying a snapshot.
    suspend fun <T> mutateOverrides(block: () -> T): T {
        return mutex.withLock {
            block()
        }
    }

    fun deprecatedKeys(): Set<String> {
        return deprecatedStore.read()?.toSet().orEmpty()
    }

    private suspend fun processSuccess() {
        hasFreshRemoteToggles = true
        // Suspends until deprecatedOutcome is completed, so a success cannot resolve the session
        // before that happens.
        val cachedNames = deprecatedOutcome.await()
        // True when a fallback runtime was replaced by fresh data after the session became ready.
        val caughtUp = mutex.withLock {
            val freshSnapshot = evaluator.evaluateAll(deprecatedKeys()).toSnapshot()
            snapshotStore.write(freshSnapshot)
            // There are three cases. If the session is already ready with no catch-up pending, the
            // snapshot is only persisted. If it is ready after a fallback, the runtime is replaced
            // and a catch-up is reported. If it is not yet ready, the fresh data is applied and
            // the session resolves as a success.
            when {
                isSessionReady && !pendingFreshRuntimeCatchUp -> false
                isSessionReady -> {
                    runtime.update(freshSnapshot, overridesSource())
                    pendingFreshRuntimeCatchUp = false
                    true
                }
                else -> {
                    runtime.update(freshSnapshot, overridesSource())
                    resolveLocked(
                        isSuccess = true,
                        outcome = FirstRefreshOutcome.SUCCESS,
                        deprecatedCacheOutcome = cachedNames,
                    )
                    false
                }
            }
        }
        if (caughtUp) {
            diagnostics.report(ToggleSessionDiagnosticEvent.FreshCatchUpCompleted())
        }
    }

    private suspend fun resolve(outcome: FirstRefreshOutcome) {
        mutex.withLock {
            // Once the session is ready, later failures or timeouts leave the runtime untouched.
            if (isSessionReady) return
            resolveLocked(
                isSuccess = false,
                outcome = outcome,
                fallbackKind = applyFallback(),
            )
        }
    }

    private fun resolveLocked(
        isSuccess: Boolean,
        outcome: FirstRefreshOutcome,
        fallbackKind: FallbackKind? = null,
        deprecatedCacheOutcome: DeprecatedIdsOutcome? = null,
    ) {
        isSessionReady = true
        // A fallback resolution sets this to true. A success passes no fallback kind and sets it
        // to false.
        pendingFreshRuntimeCatchUp = fallbackKind != null
        diagnostics.report(
            ToggleSessionDiagnosticEvent.SessionReady(
                outcome = outcome,
                elapsedMs = checkNotNull(startMark).elapsedNow().inWholeMilliseconds,
                fallbackKind = fallbackKind,
                deprecatedCacheOutcome = deprecatedCacheOutcome,
            ),
        )
        firstOutcome.complete(isSuccess)
    }

    private fun applyFallback(): FallbackKind {
        // An empty stored snapshot counts as absent, so the bundled one is tried next.
        val storedSnapshot = snapshotStore.read()?.takeUnless { it.toggles.isEmpty() }
        val fallback = storedSnapshot ?: bundled()
        val filtered = (fallback ?: ToggleSnapshot(emptyMap())).without(deprecatedKeys())
        runtime.update(filtered, overridesSource())
        // Returns STORED only when a non-empty stored snapshot was used. Bundled data and no data
        // both give EMPTY.
        return if (storedSnapshot != null) FallbackKind.STORED else FallbackKind.EMPTY
    }

    private suspend fun processBrandChange() {
        var didWriteSnapshot = false
        mutex.withLock {
            // Before readiness nothing is evaluated, so a brand change cannot update the runtime
            // ahead of the first resolution. An empty evaluation leaves both the store and the
            // runtime as they were.
            val emitted = when {
                !isSessionReady -> emptyMap()
                else -> evaluator.evaluateAll(deprecatedKeys())
            }
            if (isSessionReady && emitted.isNotEmpty()) {
                val snapshot = emitted.toSnapshot()
                snapshotStore.write(snapshot)
                runtime.update(snapshot, overridesSource())
                didWriteSnapshot = true
                pendingFreshRuntimeCatchUp = false
            }
        }
        // Reported after every brand change, even when nothing was written.
        diagnostics.report(
            ToggleSessionDiagnosticEvent.BrandChangeCompleted(
                didWriteSnapshot = didWriteSnapshot,
            ),
        )
    }

    private suspend fun resumeRefreshWaiters(success: Boolean) {
        // Waiters are copied and cleared under the lock, then completed outside it.
        val waiters = mutex.withLock {
            refreshWaiters.toList().also { refreshWaiters.clear() }
        }
        waiters.forEach { it.complete(success) }
    }

    // Returns the first outcome if it arrives within the timeout. Otherwise it records the
    // deprecated ids as CACHED or FAILED, depending on whether the store has them; this has no
    // effect if already completed. It then resolves with a fallback unless fresh toggles already
    // arrived, in which case it waits for processSuccess to resolve.
    suspend fun awaitSessionReady(timeoutMillis: Long): Boolean {
        val first = withTimeoutOrNull(timeoutMillis) { firstOutcome.await() }
        if (first != null) return first

        deprecatedOutcome.complete(
            if (deprecatedStore.read() == null) DeprecatedIdsOutcome.FAILED else DeprecatedIdsOutcome.CACHED,
        )
        if (!hasFreshRemoteToggles) resolve(FirstRefreshOutcome.TIMEOUT)
        return firstOutcome.await()
    }

    private suspend fun process(result: RemoteTogglesResult) {
        diagnostics.report(ToggleSessionDiagnosticEvent.RefreshCompleted(result))
        when (result) {
            RemoteTogglesResult.Loaded -> processSuccess()
            is RemoteTogglesResult.Failed -> resolve(FirstRefreshOutcome.FAILURE)
        }
        // Waiters receive true only for Loaded.
        resumeRefreshWaiters(success = result == RemoteTogglesResult.Loaded)
    }

    suspend fun onBrandChanged() {
        processBrandChange()
    }

    // The scope's job is cancelled first, which stops the processing loop. The channel and pending
    // deferreds are then cancelled, so any suspended caller ends with cancellation.
    suspend fun close() {
        closed.value = true
        scope.coroutineContext[Job]?.cancelAndJoin()
        refreshResults.cancel()
        firstOutcome.cancel()
        deprecatedOutcome.cancel()
        mutex.withLock {
            refreshWaiters.forEach { it.cancel() }
            refreshWaiters.clear()
        }
    }
}
