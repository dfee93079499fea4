package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.AuthScheme
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.talrolor.network.passport.AndroidSessionStatePortSession
import ru.talrolor.network.passport.AndroidSessionTransitionActionFactory

class SessionCloser internal constructor(
    internal val sessionStore: AndroidSessionStatePortSession,
    private val clearCredentials: () -> Unit,
    internal val epochs: SessionEpochs,
    internal val cancelInFlight: () -> Unit,
    internal val platform: AndroidSessionTransitionActionFactory,
    internal val scope: CoroutineScope,
    private val authScheme: () -> AuthScheme,
    private val issuer: () -> PassportIssuer,
    private val onSessionClosed: (SessionClosure, SessionClosureResult) -> Unit,
) {
    internal class Pending(
        val reason: SessionEndReason,
        val epoch: Long,
        val credentialsEpoch: Long,
        val scheme: AuthScheme,
        val onBeginCleanup: (() -> Unit)?,
    ) {
        var accepted = false
        var preAccepted = false
        var cleanupStarted = false
        var binding: SessionClosure? = null
        var flight: Deferred<SessionClosureResult>? = null
        var failure: Throwable? = null
        var result: SessionClosureResult? = null
        var continuationEpoch: Long? = null

        fun dropped(closer: SessionCloser): Boolean = closer.pending !== this
    }

    internal val lock = Mutex()
    internal var pending: Pending? = null
    internal var acceptedClosure: Pending? = null
    internal var retryFlight: Pair<Pending, Deferred<SessionEndResult>>? = null
    internal val serverExpiry = AtomicReference<Pair<Long, Long>?>(null)

    fun lastAcceptedClosure(): SessionClosure? = epochs.withWriteLock { acceptedClosure?.binding }

    fun startClosure(
        reason: SessionEndReason,
        sessionEpoch: Long,
        credentialsEpoch: Long,
        onBeginCleanup: (() -> Unit)? = null,
    ): SessionClosure {
        val candidate = Pending(reason, sessionEpoch, credentialsEpoch, authScheme(), onBeginCleanup)
        val closure = bind(candidate)
        val accepted = epochs.withWriteLock {
            val current = pending
            when {
                current != null -> false
                epochs.closing.get() -> false
                isFromNetwork(reason) && (sessionEpoch != epochs.session.get() || credentialsEpoch != epochs.credentials.get()) -> false
                reason in AUTHORIZED_ONLY && sessionStore.role() == AuthRole.GUEST -> false
                else -> {
                    pending = candidate
                    candidate.accepted = true
                    acceptedClosure = candidate
                    if (isFromNetwork(reason)) serverExpiry.set(sessionEpoch to credentialsEpoch)
                    true
                }
            }
        }
        if (!accepted) {
            epochs.withWriteLock { pending?.binding }?.let { return it }
            candidate.result = SessionClosureResult(SessionEndResult.DROPPED, IssueOutcome.Blocked())
            return closure
        }
        if (reason != SessionEndReason.USER_REQUEST) beginCleanup(candidate)
        val flight = closureFlight(candidate) { finishAfterClose(reason, sessionEpoch, credentialsEpoch, candidate) }
        if (onBeginCleanup == null) {
            flight.invokeOnCompletion { cause ->
                if (cause == null) onSessionClosed(closure, flight.getCompleted())
            }
        }
        return closure
    }

    private fun bind(candidate: Pending): SessionClosure {
        val closure = SessionClosure(
            reason = candidate.reason,
            await = { awaitClosure(candidate) },
            repeat = { retryClosure(candidate) },
            current = { result -> epochs.withWriteLock { acceptedClosure === candidate && candidate.result === result } },
        )
        candidate.binding = closure
        return closure
    }

    internal fun beginCleanup(pending: Pending) {
        epochs.withWriteLock {
            if (this.pending === pending && !pending.cleanupStarted) {
                pending.cleanupStarted = true
                epochs.closing.set(true)
            }
        }
    }

    internal fun closureFlight(
        pending: Pending,
        block: suspend () -> SessionClosureResult,
    ): Deferred<SessionClosureResult> {
        val flight = scope.async(start = CoroutineStart.LAZY) { block() }
        epochs.withWriteLock {
            pending.flight = flight
            pending.failure = null
        }
        flight.invokeOnCompletion { cause ->
            epochs.withWriteLock {
                if (pending.flight === flight) {
                    if (cause == null) pending.result = flight.getCompleted() else pending.failure = cause
                }
            }
        }
        flight.start()
        return flight
    }

    suspend fun awaitClosure(closure: SessionClosure): SessionClosureResult = closure.await()

    internal suspend fun awaitClosure(pending: Pending): SessionClosureResult {
        val (result, flight, failure) = epochs.withWriteLock { Triple(pending.result, pending.flight, pending.failure) }
        if (flight != null) return flight.await()
        if (failure != null) throw failure
        return checkNotNull(result)
    }

    internal suspend fun retryClosure(pending: Pending): SessionClosureResult {
        val flight = epochs.withWriteLock { pending.flight }
        if (flight != null && !flight.isCompleted) return flight.await()
        val result = epochs.withWriteLock { pending.result }
        val done = result != null && (result.isGuestReady ||
            (result.cleanup == SessionEndResult.ENDED && !pending.reason.needsGuestSession) ||
            result.cleanup == SessionEndResult.DROPPED)
        if (done) return checkNotNull(result)
        return closureFlight(pending) {
            val cleanup = if (epochs.withWriteLock { pending.continuationEpoch != null }) {
                SessionEndResult.ENDED
            } else {
                lock.withLock {
                    if (epochs.withWriteLock { pending.dropped(this) }) SessionEndResult.DROPPED else cleanup(pending, true)
                }
            }
            finishClosure(pending, cleanup)
        }.await()
    }

    suspend fun retryCleanup(): SessionEndResult {
        val current = epochs.withWriteLock { pending } ?: return SessionEndResult.DROPPED
        return retryClosure(current).cleanup
    }

    suspend fun closeAndWait(reason: SessionEndReason): SessionEndResult {
        val closure = startClosure(reason, epochs.session.get(), epochs.credentials.get()) {}
        return closure.await().cleanup
    }

    internal suspend fun closeSession(
        reason: SessionEndReason,
        epoch: Long,
        credentialsEpoch: Long,
        pending: Pending?,
    ): SessionEndResult = lock.withLock {
        val target = pending ?: epochs.withWriteLock { this.pending } ?: return@withLock SessionEndResult.DROPPED
        if (epochs.withWriteLock { this.pending !== target }) return@withLock SessionEndResult.DROPPED
        cleanup(target, preserveContinuation = false)
    }

    internal suspend fun cleanup(pending: Pending, preserveContinuation: Boolean): SessionEndResult {
        beginCleanup(pending)
        cancelInFlight()
        val prepared = awaitPlatform { callback, _ ->
            platform.onSessionEnding(
                SessionEnding(
                    pending.reason,
                    { awaitClosure(pending) },
                    { report -> callback(report()) },
                    pending.scheme,
                    preserveContinuation,
                    { pending.onBeginCleanup?.invoke() },
                ),
            )
        }
        if (!prepared) return SessionEndResult.FAILED_RETRYABLE
        val cleaned = awaitPlatform { callback, _ -> platform.onSessionEnded(pending.reason, callback) }
        if (!cleaned) return SessionEndResult.FAILED_RETRYABLE
        return epochs.withWriteLock {
            if (this.pending !== pending) return@withWriteLock SessionEndResult.DROPPED
            clearCredentials()
            epochs.credentials.incrementAndGet()
            epochs.session.incrementAndGet()
            cancelInFlight()
            pending.continuationEpoch = epochs.credentials.get()
            this.pending = null
            if (retryFlight?.first === pending) retryFlight = null
            epochs.closing.set(false)
            SessionEndResult.ENDED
        }
    }

    internal suspend fun finishClosure(pending: Pending, cleanup: SessionEndResult): SessionClosureResult {
        val guest = when {
            cleanup != SessionEndResult.ENDED -> IssueOutcome.Blocked()
            !pending.reason.needsGuestSession || sessionStore.role() == AuthRole.AUTHORIZED ->
                IssueOutcome.Skipped(if (authScheme() == AuthScheme.PASSPORT) IssueKind.GUEST_PASSPORT else IssueKind.SESSION)
            else -> issuer().issueGuestSession(epochs.credentials.get())
        }
        val result = SessionClosureResult(cleanup, guest)
        epochs.withWriteLock {
            pending.result = result
            pending.failure = null
        }
        return result
    }

    internal suspend fun awaitPlatform(block: suspend ((Boolean) -> Unit, CoroutineScope) -> Unit): Boolean =
        coroutineScope {
            val done = CompletableDeferred<Boolean>()
            launch { block({ done.complete(it) }, this) }
            done.await()
        }

    suspend fun onSessionSwitch(switchStorage: suspend (SessionSwitch) -> Unit): SessionSwitchResult =
        lock.withLock {
            if (epochs.withWriteLock { pending != null }) return@withLock SessionSwitchResult.FAILED
            val switched = epochs.whileSwitching {
                epochs.next()
                cancelInFlight()
                awaitPlatform { callback, _ -> switchStorage(SessionSwitch(callback)) }.also { success ->
                    if (success) {
                        epochs.next()
                        cancelInFlight()
                    }
                }
            }
            if (switched) SessionSwitchResult.SWITCHED else SessionSwitchResult.FAILED
        }

    suspend fun prepareOnStart(ignoredLoginAvailable: Boolean) {
        val current = epochs.withWriteLock { pending?.takeIf { it.flight?.isActive != true } } ?: return
        retryClosure(current)
    }

    companion object {
        private val AUTHORIZED_ONLY = setOf(
            SessionEndReason.ACCOUNT_DELETED,
            SessionEndReason.REFRESH_REJECTED,
            SessionEndReason.PERMISSION_DENIED,
        )

        fun isFromNetwork(reason: SessionEndReason): Boolean =
            reason == SessionEndReason.LOGOUT_CODE ||
                reason == SessionEndReason.SESSION_TOKEN_MISMATCH ||
                reason == SessionEndReason.PERMISSION_DENIED ||
                reason == SessionEndReason.REFRESH_REJECTED
    }
}
