/*
 * Runs session transitions (closing a session, switching context or server, startup normalization,
 * guest sign-in) and publishes their progress as a state that moves from Idle to Running(origin,
 * stage) and then to Idle or Failed. Managed closures are tracked per SessionClosure in inFlight
 * and observed by lazily started jobs on the immediate main dispatcher; each job ends in settle,
 * which maps the closure result to an outcome. Every other transition goes through select, which
 * allows one active job at a time under monitor and runs execute. A Failed state blocks fresh runs
 * until retry resumes the failed work, either through retryManaged or through select with the
 * failed stage.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.IssueOutcome
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.auth.tokens.SessionCloser
import com.torletor.kmp.auth.tokens.SessionClosure
import com.torletor.kmp.auth.tokens.SessionClosureResult
import com.torletor.kmp.auth.tokens.SessionEndReason
import com.torletor.kmp.auth.tokens.SessionEndResult

import java.util.concurrent.CancellationException

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AndroidSessionTransitionRunner internal constructor(
    internal val passportSession: PassportSession,
    internal val actionFactory: AndroidSessionTransitionActionFactory,
    private val completionHandler: AndroidSessionTransitionCompletionHandler,
    internal val applicationScope: CoroutineScope,
    private val onManagedResult: (AndroidSessionTransitionOutcome) -> Unit
) {
    /**
     * Binds one closure to the origin and automatic flag it was observed with. work is replaced on
     * each managed retry, and a new ticket identity makes retry actions handed out earlier return
     * false.
     */
    class ManagedOperation(
        val binding: SessionClosure,
        val origin: AndroidSessionTransitionOrigin,
        val automatic: Boolean
    ) {
        lateinit var work: Deferred<AndroidSessionTransitionOutcome>
        var ticket: Any = Any()
    }

    /**
     * observe, settle and retryManaged are reached through this dispatcher on the shown paths, so
     * inFlight and managed are read and written there.
     */
    private val managedDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
    /**
     * Guards active and the state checks in select, retry and the dropped branch of settle.
     */
    private val monitor = Object()
    /**
     * Holds the single job started by select. Its own finally block clears it, but only while it
     * still refers to that job.
     */
    internal var active: Deferred<AndroidSessionTransitionOutcome>? = null
    internal var managed: ManagedOperation? = null
    /**
     * A linked map keeps insertion order, so the firstOrNull search in recoverManagedIfNeeded
     * picks the earliest matching operation.
     */
    internal val inFlight = linkedMapOf<SessionClosure, ManagedOperation>()
    internal val mutableState = MutableStateFlow<AndroidSessionTransitionState>(
        AndroidSessionTransitionState.Idle
    )
    val state: StateFlow<AndroidSessionTransitionState> = mutableState.asStateFlow()

    /**
     * Uses the remembered managed operation first; otherwise it looks for an in-flight one whose
     * closure equals the closer's last accepted closure. observe returns that operation's existing
     * work instead of starting new work, and the result is awaited after leaving the managed
     * dispatcher. The function returns null when neither is found.
     */
    suspend fun recoverManagedIfNeeded(): AndroidSessionTransitionOutcome? = withContext(managedDispatcher) {
        val operation = managed ?: inFlight.values.firstOrNull {
            it.binding == passportSession.sessionCloser.lastAcceptedClosure()
        } ?: return@withContext null
        managed = operation
        observe(operation.binding, operation.origin, operation.automatic)
    }?.await()

    /**
     * Fire-and-forget: the outcome is visible only through state, completionHandler and
     * onManagedResult.
     */
    fun discover(closure: SessionClosure, origin: AndroidSessionTransitionOrigin, allowAutomaticFallback: Boolean) {
        applicationScope.launch(managedDispatcher) {
            observe(closure, origin, allowAutomaticFallback)
        }
    }

    suspend fun scheduleClose(
        origin: AndroidSessionTransitionOrigin,
        actualSessionEpoch: Long,
        credentialsEpoch: Long
    ): AndroidSessionTransitionOutcome {
        val closer = passportSession.sessionCloser
        val reason = origin.endReason()
        // Throws IllegalArgumentException when the origin's end reason is not network-originated.
        require(SessionCloser.isFromNetwork(reason))
        // The callback passed to startClosure marks the CLEANUP stage for this origin, so
        // observers see Running(origin, CLEANUP) while cleanup is in progress.
        val closure = closer.startClosure(reason, actualSessionEpoch, credentialsEpoch) {
            markStage(origin, AndroidSessionRetryStage.CLEANUP)
        }
        val work = withContext(managedDispatcher) {
            // automatic = true, so settle also forwards a Completed outcome to onManagedResult,
            // not only a Failed one.
            observe(closure, origin, automatic = true)
        }
        return work.await()
    }

    suspend fun retry(): AndroidSessionTransitionOutcome {
        // A managed operation is retried only when the failed state's origin equals its origin.
        // Any other failure falls through to the generic path below.
        val managedWork = withContext(managedDispatcher) {
            val operation = (mutableState.value as? AndroidSessionTransitionState.Failed)
                ?.origin
                ?.let { failedOrigin -> managed?.takeIf { it.origin == failedOrigin } }
            operation?.let { retryManaged(it) }
        }
        if (managedWork != null) {
            return managedWork.await()
        }
        // The state is read again under monitor because it may have changed after the managed
        // check. Running yields a Conflict naming the same origin twice, Idle yields
        // RetryUnavailable, and Failed hands its origin to select in retry mode.
        val origin = synchronized(monitor) {
            when (val current = mutableState.value) {
                is AndroidSessionTransitionState.Running ->
                    return AndroidSessionTransitionOutcome.Conflict(current.origin, current.origin)
                is AndroidSessionTransitionState.Failed -> current.origin
                AndroidSessionTransitionState.Idle -> return AndroidSessionTransitionOutcome.RetryUnavailable
            }
        }
        return select(origin, retrying = true).await()
    }

    fun runBlocking(origin: AndroidSessionTransitionOrigin): AndroidSessionTransitionOutcome =
        AndroidSessionTransitionRunnerRunBlocking1(this, origin)()

    suspend fun run(origin: AndroidSessionTransitionOrigin): AndroidSessionTransitionOutcome {
        // Origins that are not managed closes take the select path. Managed closes start a closure
        // with both epochs set to 0.
        if (!origin.isManagedClose()) {
            return select(origin, retrying = false).await()
        }
        val work = withContext(managedDispatcher) {
            val closure = passportSession.sessionCloser.startClosure(origin.endReason(), 0L, 0L) {
                markStage(origin, AndroidSessionRetryStage.CLEANUP)
            }
            // automatic = false, so a Completed outcome reaches completionHandler but not
            // onManagedResult. A Failed outcome still reaches both.
            observe(closure, origin, automatic = false)
        }
        return work.await()
    }

    private suspend fun start(origin: AndroidSessionTransitionOrigin): AndroidSessionTransitionOutcome {
        // Issued and Skipped still pass through completed, which fails at CLEANUP if the session
        // is not ready. On Blocked or Failed, the retry stage is STARTUP when the session is ready
        // and CLEANUP when it is not.
        return when (passportSession.issuer.issueOnStart()) {
            is IssueOutcome.Issued, is IssueOutcome.Skipped -> completed(origin)
            is IssueOutcome.Blocked,
            is IssueOutcome.Failed -> failed(
                origin,
                if (passportSession.session.isReady()) {
                    AndroidSessionRetryStage.STARTUP
                } else {
                    AndroidSessionRetryStage.CLEANUP
                }
            )
        }
    }

    private suspend fun awaitSessionSwitch(
        change: AndroidSessionTransitionOrigin.DeveloperServerChange,
        switchAction: suspend CoroutineScope.() -> Unit
    ): AndroidSessionTransitionOutcome {
        markStage(change, AndroidSessionRetryStage.CONTEXT)
        // switchAction is launched in applicationScope from inside onSessionSwitch, so it runs
        // detached from this coroutine. Only the returned ordinal decides the outcome: 0 is
        // completed, 1 is a failure at CONTEXT, and any other value throws.
        val switchResult = passportSession.sessionCloser.onSessionSwitch {
            applicationScope.launch(managedDispatcher, block = switchAction)
        }
        return when (switchResult.ordinal) {
            0 -> completed(change)
            1 -> failed(change, AndroidSessionRetryStage.CONTEXT)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Decision order is: context changes, then startup normalization without a pending cleanup,
     * then cleanup, then startup or server change, then guest sign-in. stage is the stage being
     * resumed, or null for a fresh run.
     */
    private suspend fun execute(
        origin: AndroidSessionTransitionOrigin,
        stage: AndroidSessionRetryStage?
    ): AndroidSessionTransitionOutcome {
        val actions = actionFactory
        if (origin is AndroidSessionTransitionOrigin.ContextChange) {
            markStage(origin, AndroidSessionRetryStage.CONTEXT)
            return try {
                actions.switchContext(origin)
                completed(origin)
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: Exception) {
                failed(origin, AndroidSessionRetryStage.CONTEXT)
            }
        }
        // Startup normalization on a fresh run or a STARTUP retry skips cleanup. A CLEANUP retry
        // of it first reruns cleanup and then reaches start below.
        if (
            origin == AndroidSessionTransitionOrigin.StartupNormalization &&
            (stage == null || stage == AndroidSessionRetryStage.STARTUP)
        ) {
            markStage(origin, AndroidSessionRetryStage.STARTUP)
            return start(origin)
        }
        // Guest and context retries skip the cleanup step.
        if (stage != AndroidSessionRetryStage.GUEST && stage != AndroidSessionRetryStage.CONTEXT) {
            // A CLEANUP retry reruns the closer's cleanup, and the listed origins close with
            // ENVIRONMENT_CHANGED. Every other origin counts as DROPPED and returns
            // RetryUnavailable before the guest step; for example, a fresh QaAutotestClear waits
            // for closeAndWait and continues only on ENDED.
            val cleanup = if (stage == AndroidSessionRetryStage.CLEANUP) {
                passportSession.sessionCloser.retryCleanup()
            } else if (origin is AndroidSessionTransitionOrigin.DeveloperServerChange ||
                origin == AndroidSessionTransitionOrigin.UtkonosForceLogout ||
                origin == AndroidSessionTransitionOrigin.QaAutotestClear ||
                origin == AndroidSessionTransitionOrigin.ConfirmPhoneInvalidation) {
                passportSession.sessionCloser.closeAndWait(SessionEndReason.ENVIRONMENT_CHANGED)
            } else {
                SessionEndResult.DROPPED
            }
            when (cleanup) {
                SessionEndResult.ENDED -> Unit
                // Returning Failed at CLEANUP makes a later retry enter the retryCleanup branch
                // above.
                SessionEndResult.FAILED_RETRYABLE ->
                    return failed(origin, AndroidSessionRetryStage.CLEANUP)
                SessionEndResult.DROPPED ->
                    return AndroidSessionTransitionOutcome.RetryUnavailable
            }
        }
        if (origin == AndroidSessionTransitionOrigin.StartupNormalization) {
            markStage(origin, AndroidSessionRetryStage.STARTUP)
            return start(origin)
        }
        if (origin is AndroidSessionTransitionOrigin.DeveloperServerChange) {
            // awaitSessionSwitch marks the same stage again before it switches.
            markStage(origin, AndroidSessionRetryStage.CONTEXT)
            return awaitSessionSwitch(origin) {
                actionFactory.changeServer(origin)
            }
        }
        // Guest sign-in happens only when the end reason needs a guest session and the user is not
        // authorized.
        return if (!origin.endReason().needsGuestSession) {
            completed(origin)
        } else if (actions.preferencesApi.get().getIsAuthorized()) {
            AndroidSessionTransitionOutcome.RetryUnavailable
        } else {
            // The epochs are captured before issuing. If either one changes, or the user becomes
            // authorized during issuance, the result is RetryUnavailable rather than Completed.
            val guestEpoch = passportSession.session.epoch()
            val guestCredentialEpoch = passportSession.session.credentialsEpoch()
            markStage(origin, AndroidSessionRetryStage.GUEST)
            val issuer = passportSession.issuer
            val guest = issuer.issueGuestSession(issuer.epochs.credentials.get())
            when (guest) {
                is IssueOutcome.Issued,
                is IssueOutcome.Skipped -> {
                    if (
                        passportSession.session.epoch() != guestEpoch ||
                        passportSession.session.credentialsEpoch() != guestCredentialEpoch ||
                        actions.preferencesApi.get().getIsAuthorized()
                    ) {
                        AndroidSessionTransitionOutcome.RetryUnavailable
                    } else {
                        completed(origin)
                    }
                }
                is IssueOutcome.Blocked,
                is IssueOutcome.Failed -> failed(origin, AndroidSessionRetryStage.GUEST)
            }
        }
    }

    /**
     * Returns existing work for a closure already in flight, or for the managed operation bound to
     * this very closure, so that repeated discovery does not start a second job.
     */
    internal fun observe(
        closure: SessionClosure,
        origin: AndroidSessionTransitionOrigin,
        automatic: Boolean
    ): Deferred<AndroidSessionTransitionOutcome> {
        inFlight[closure]?.let { return it.work }
        managed?.takeIf { it.binding === closure }?.let { return it.work }
        val operation = ManagedOperation(closure, origin, automatic)
        // LAZY start defers the block until the operation has been put in inFlight and the state
        // has been set. On an immediate dispatcher an eager start could reach settle first, and
        // its inFlight removal would then miss.
        operation.work = applicationScope.async(
            context = managedDispatcher,
            start = CoroutineStart.LAZY,
            block = {
                settle(
                    operation,
                    passportSession.sessionCloser.awaitClosure(operation.binding),
                    suppressResult = false
                )
            }
        )
        inFlight[closure] = operation
        // Only Idle is replaced. A Running or Failed state is left for settle to overwrite.
        if (mutableState.value == AndroidSessionTransitionState.Idle) {
            mutableState.value = AndroidSessionTransitionState.Running(origin, null)
        }
        operation.work.start()
        return operation.work
    }

    internal fun settle(
        operation: ManagedOperation,
        result: SessionClosureResult,
        suppressResult: Boolean
    ): AndroidSessionTransitionOutcome {
        val closure = operation.binding
        val origin = operation.origin
        // The entry is removed only when the map still holds this very operation, not another one
        // registered for an equal closure.
        if (inFlight[closure] === operation) {
            inFlight.remove(closure)
        }
        // A dropped cleanup returns before managed or callbacks are touched; a Running state it
        // left behind returns to Idle.
        if (result.cleanup == SessionEndResult.DROPPED) {
            // The state goes back to Idle only when no select job is active and Running names this
            // origin. That keeps a different transition's Running state intact.
            synchronized(monitor) {
                if (active == null && (mutableState.value as? AndroidSessionTransitionState.Running)?.origin == origin) {
                    mutableState.value = AndroidSessionTransitionState.Idle
                }
            }
            return AndroidSessionTransitionOutcome.RetryUnavailable
        }
        // A closure that is no longer the last accepted one has been superseded. Its result is
        // RetryUnavailable, and managed, state and callbacks are left as they are.
        if (passportSession.sessionCloser.lastAcceptedClosure() !== closure) {
            return AndroidSessionTransitionOutcome.RetryUnavailable
        }
        managed = operation
        // The ticket is captured now; retryManaged swaps in a new one, so a retryAction handed out
        // with an earlier outcome then returns false.
        val ticket = operation.ticket
        // Valid only while this operation is still managed, its ticket is unchanged and the
        // closure still regards this result as current.
        val retryAction = {
            managed === operation && operation.ticket === ticket && closure.current(result)
        }
        val outcome = when (result.cleanup) {
            // When cleanup ENDED and the result is still current, the outcome is Completed if the
            // guest session is ready and Failed at GUEST if it is not. A stale result gives
            // RetryUnavailable.
            SessionEndResult.ENDED -> if (closure.current(result)) {
                if (result.isGuestReady) {
                    AndroidSessionTransitionOutcome.Completed(origin, retryAction)
                } else {
                    AndroidSessionTransitionOutcome.Failed(origin, AndroidSessionRetryStage.GUEST, retryAction)
                }
            } else {
                AndroidSessionTransitionOutcome.RetryUnavailable
            }
            SessionEndResult.FAILED_RETRYABLE -> {
                // When cleanup failed but the session is still ready, the outcome is Refused and
                // the state returns to Idle. Otherwise the outcome is Failed at CLEANUP.
                if (passportSession.session.isReady()) {
                    AndroidSessionTransitionOutcome.Refused()
                } else {
                    AndroidSessionTransitionOutcome.Failed(
                        origin,
                        AndroidSessionRetryStage.CLEANUP,
                        retryAction
                    )
                }
            }
            SessionEndResult.DROPPED -> AndroidSessionTransitionOutcome.RetryUnavailable
        }
        mutableState.value = when (outcome) {
            is AndroidSessionTransitionOutcome.Failed ->
                AndroidSessionTransitionState.Failed(origin, outcome.stage)
            else -> AndroidSessionTransitionState.Idle
        }
        // completionHandler receives every Completed outcome, whether it came from an automatic or
        // a manual operation.
        if (outcome is AndroidSessionTransitionOutcome.Completed) {
            completionHandler.handle(outcome)
        }
        // Failed outcomes are always forwarded and Completed ones only for automatic operations,
        // unless suppressResult is set. Refused and RetryUnavailable are never forwarded.
        if (
            !suppressResult &&
            (
                outcome is AndroidSessionTransitionOutcome.Failed ||
                    operation.automatic && outcome is AndroidSessionTransitionOutcome.Completed
                )
        ) {
            onManagedResult(outcome)
        }
        return outcome
    }

    internal fun retryManaged(operation: ManagedOperation): Deferred<AndroidSessionTransitionOutcome> {
        // A new ticket invalidates every retryAction returned with earlier outcomes of this
        // operation.
        operation.ticket = Any()
        mutableState.value = AndroidSessionTransitionState.Running(operation.origin, null)
        // The operation is not put back into inFlight. observe still finds it through the identity
        // check on managed.
        operation.work = applicationScope.async(
            context = managedDispatcher,
            start = CoroutineStart.LAZY,
            block = {
                val result = passportSession.sessionCloser.retryCleanup()
                settle(
                    operation,
                    if (result == SessionEndResult.ENDED) {
                        passportSession.sessionCloser.awaitClosure(operation.binding)
                    } else {
                        // Without a fresh ENDED cleanup, a result is built from the cleanup value
                        // with a Blocked issue outcome. settle then maps FAILED_RETRYABLE to
                        // Refused or Failed at CLEANUP, and DROPPED to RetryUnavailable.
                        SessionClosureResult(
                            result,
                            IssueOutcome.Blocked()
                        )
                    },
                    suppressResult = false
                )
            }
        )
        operation.work.start()
        return operation.work
    }

    private fun select(
        origin: AndroidSessionTransitionOrigin,
        retrying: Boolean
    ): Deferred<AndroidSessionTransitionOutcome> {
        synchronized(monitor) {
            // An active job, or any Running state including one set by a managed operation, turns
            // the request into a Conflict.
            if (active != null) {
                val current = mutableState.value as? AndroidSessionTransitionState.Running
                return CompletableDeferred(
                    AndroidSessionTransitionOutcome.Conflict(origin, current?.origin ?: origin)
                )
            }
            val stateAtSelection = mutableState.value
            if (stateAtSelection is AndroidSessionTransitionState.Running) {
                return CompletableDeferred(
                    AndroidSessionTransitionOutcome.Conflict(
                        origin,
                        stateAtSelection.origin
                    )
                )
            }
            val failedForOrigin = stateAtSelection as? AndroidSessionTransitionState.Failed
            // A fresh ContextChange may replace a ContextChange that failed at CONTEXT; for
            // example, Failed(A, CONTEXT) followed by run(B) starts B with a null stage. Any other
            // Failed state returns RecoveryRequired unless this call is a retry.
            val contextRetry = origin is AndroidSessionTransitionOrigin.ContextChange &&
                failedForOrigin?.origin is AndroidSessionTransitionOrigin.ContextChange &&
                failedForOrigin.stage == AndroidSessionRetryStage.CONTEXT
            if (!retrying && failedForOrigin != null && !contextRetry) {
                return CompletableDeferred(
                    AndroidSessionTransitionOutcome.RecoveryRequired(
                        origin,
                        failedForOrigin
                    )
                )
            }
            val recoveredFailureStage =
                if (retrying && failedForOrigin != null) failedForOrigin.stage else null
            mutableState.value = AndroidSessionTransitionState.Running(origin, null)
            // work is lateinit so that finally can compare it with active. LAZY start guarantees
            // active is assigned before the block can run and clear it.
            lateinit var work: Deferred<AndroidSessionTransitionOutcome>
            work = applicationScope.async(
                start = CoroutineStart.LAZY,
                block = {
                    try {
                        val outcome = execute(origin, recoveredFailureStage)
                        // The final state is taken from the outcome: Failed keeps its stage for
                        // the next retry, and everything else returns to Idle.
                        mutableState.value = if (outcome is AndroidSessionTransitionOutcome.Failed) {
                            AndroidSessionTransitionState.Failed(origin, outcome.stage)
                        } else {
                            AndroidSessionTransitionState.Idle
                        }
                        outcome
                    } finally {
                        synchronized(monitor) {
                            if (active === work) {
                                active = null
                            }
                        }
                    }
                }
            )
            active = work

            work.start()
            return work
        }
    }

    /**
     * These failures carry no retry action; a retry is driven by the Failed state instead.
     */
    private fun failed(
        origin: AndroidSessionTransitionOrigin,
        stage: AndroidSessionRetryStage
    ) = AndroidSessionTransitionOutcome.Failed(origin, stage, null)

    internal fun markStage(
        origin: AndroidSessionTransitionOrigin,
        stage: AndroidSessionRetryStage
    ) {
        // Overwrites whatever state is current, including when it is called from a closure
        // callback while a different transition is shown.
        mutableState.value = AndroidSessionTransitionState.Running(origin, stage)
    }

    private fun completed(origin: AndroidSessionTransitionOrigin): AndroidSessionTransitionOutcome {
        // Nothing is reported as Completed unless the session is ready. Otherwise the outcome is
        // Failed at CLEANUP.
        return if (passportSession.session.isReady()) {
            AndroidSessionTransitionOutcome.Completed(origin, null)
        } else {
            failed(origin, AndroidSessionRetryStage.CLEANUP)
        }
    }
}
