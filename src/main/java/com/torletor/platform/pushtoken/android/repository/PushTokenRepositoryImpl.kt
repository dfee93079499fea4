/*
 * Delivers a push token to the backend for each push service type through a persisted, per-type
 * state machine. Each save either reuses the current "generation" record in deliveryStorage or
 * registers a new one. A generation's status and phase decide its next step: RETRIEVAL asks the
 * provider for a token, and BACKEND registers that token with the server. save makes its decisions
 * under sessionTransitionLock, then runs attempts through drain under a per-type mutex, and every
 * record change goes through compareAndSet so a writer holding an outdated record backs off.
 * Failures become a scheduled retry, a wait for auth or a terminal state, and future attempts are
 * handed to deliveryScheduler by reconcile. Each generation is bounded by a 24-hour deadline and
 * five attempts per phase.
 */
package com.torletor.platform.pushtoken.android.repository

import android.os.Build
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.services.api.ServicesApiType
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.lansatec.core.services.api.availability.ServicesApiAvailabilityResult
import com.gateway.api.v2.api.UsersTokensApi
import com.gateway.api.v2.infrastructure.ApiOptions
import com.gateway.api.v2.model.SuccessResponse
import com.gateway.api.v2.model.TokensRequest
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.PushTokenRepository
import com.torletor.platform.pushtoken.PushTokenRetrievalFailureReason
import com.torletor.platform.pushtoken.PushTokenRetrievalResult
import com.torletor.platform.pushtoken.PushTokenSaveResult
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryFailure
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryFailureCategory
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryFailureOrigin
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryPhase
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryProcessor
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryRecord
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryScheduler
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStorage
import com.torletor.platform.pushtoken.android.delivery.PushTokenFailureDisposition
import com.torletor.platform.pushtoken.android.delivery.PushTokenRetryPolicy
import com.torletor.platform.pushtoken.android.delivery.PushTokenSessionTransitionLock
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalEvent
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalTelemetry
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.talrolor.notification.TokenServicesImpl
import ru.talrolor.notification.retrievePushTokenResult
import ru.talrolor.notifications.analytics.PushTokenProductAnalyticsImpl
import java.time.Clock
import java.time.OffsetDateTime
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serves as both the save entry point (PushTokenRepository) and the handler that deliveryScheduler
 * calls back through drain (PushTokenDeliveryProcessor), so both paths share the same storage,
 * locks and telemetry.
 */
class PushTokenRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val usersPushtokensApi: UsersTokensApi,
    private val tokenService: TokenServicesImpl,
    internal val servicesApiAvailability: ServicesApiAvailability,
    private val logger: LentaLogger,
    internal val togglesRepository: TogglesRepository,
    internal val preferencesApi: PreferencesApi,
    internal val deliveryStorage: PushTokenDeliveryStorage,
    private val deliveryScheduler: PushTokenDeliveryScheduler,
    internal val sessionTransitionLock: PushTokenSessionTransitionLock,
    private val operationalTelemetry: PushTokenOperationalTelemetry,
    internal val productAnalytics: PushTokenProductAnalyticsImpl,
) : PushTokenRepository,
    PushTokenDeliveryProcessor {

    /**
     * Every deadline, due time and event timestamp is epoch milliseconds from this one UTC clock,
     * so the comparisons between stored and current times stay consistent.
     */
    internal val clock: Clock = Clock.systemUTC()
    /**
     * Gives each generation a fresh random id. Scheduled drains and compare-and-set checks use it
     * to tell a current record from a superseded one.
     */
    private val generationIdSource: () -> String = { UUID.randomUUID().toString() }
    /**
     * Returns the backoff before the next attempt, or null when no retry fits the attempt count
     * and deadline. Null makes the caller terminalize the generation.
     */
    private val retryPolicy = PushTokenRetryPolicy()
    /**
     * Guards only the lookup and creation of entries in networkMutexes, so two coroutines cannot
     * create separate mutexes for the same type.
     */
    private val networkMutexesMutex = Mutex()
    /**
     * Created on first use, one Mutex per service type, and never removed.
     */
    private val networkMutexes = mutableMapOf<ServicesApiType, Mutex>()

    internal val tokenStateSent = AtomicBoolean(false)

    /**
     * Chooses one of three paths. With a candidateToken it makes one explicit decision for the
     * current service type only. With force it starts a fresh retrieval generation for every
     * available type. Otherwise it starts or resumes generations only where needed. The whole call
     * runs on the io dispatcher.
     */
    override suspend fun save(
        trigger: PushTokenOperationTrigger,
        token: String?,
        force: Boolean,
        candidateToken: String?,
    ): PushTokenSaveResult = withContext(dispatchers.io) {
        // candidateToken takes precedence over force. When both are given, force only controls
        // whether an existing PENDING generation for the same token is rescheduled.
        val outcomes = when {
            candidateToken != null -> {
                val type = servicesApiAvailability.getCurrentServiceType()
                // The decision reads and writes storage inside sessionTransitionLock. reconcileNew
                // = true also registers any new generation with deliveryScheduler, in addition to
                // the inline drain that follows.
                val decision = sessionTransitionLock.withLock {
                    prepareExplicitDecision(
                        token = candidateToken,
                        type = type,
                        reconcileNew = true,
                        reconcilePending = force,
                        trigger = trigger,
                    )
                }
                // The decision is executed after the lock is released, so the network attempt does
                // not run while sessionTransitionLock is held.
                listOf(executeRegistrationDecision(decision, type, trigger))
            }
            force -> saveForcedServices(trigger)
            else -> saveRegularServices(trigger)
        }
        PushTokenSaveResult(outcomes)
    }

    /**
     * Callback entry for scheduled work. It runs the same drain path as save on the io dispatcher
     * and discards the outcome.
     */
    override suspend fun drain(
        type: ServicesApiType,
        generationId: String?,
        trigger: PushTokenOperationTrigger,
    ) {
        withContext(dispatchers.io) {
            drainForOutcome(type, generationId, trigger)
        }
    }

    /**
     * Registers a new RETRIEVAL generation for every type, even when one is already active.
     * replaceGeneration then supersedes the active record.
     */
    internal suspend fun saveForcedServices(
        trigger: PushTokenOperationTrigger,
    ): List<PushTokenSaveResult.Outcome> {
        // distinct keeps each type to one generation per call. A duplicate would register twice
        // and supersede its own first generation.
        val types = servicesApiAvailability.getServicesApiTypes().distinct()
        val decisions = sessionTransitionLock.withLock {
            types.map { type ->
                registerGeneration(type, PushTokenDeliveryPhase.RETRIEVAL, null, true, trigger)
            }
        }
        // map keeps the order of types, so zip pairs each decision with the type it was made for.
        return types.zip(decisions).map { (type, decision) ->
            executeRegistrationDecision(decision, type, trigger)
        }
    }

    /**
     * For each type it starts a RETRIEVAL generation only when no active one exists. It resumes a
     * WAITING_AUTH generation, and leaves any other active generation to its schedule (Pending).
     */
    internal suspend fun saveRegularServices(
        trigger: PushTokenOperationTrigger,
    ): List<PushTokenSaveResult.Outcome> {
        val types = servicesApiAvailability.getServicesApiTypes().distinct()
        val decisions = sessionTransitionLock.withLock {
            types.map { type ->
                val active = readAfterDeadlineCheck(type, trigger)?.takeIf { isActive(it) }
                when {
                    active == null ->
                        registerGeneration(type, PushTokenDeliveryPhase.RETRIEVAL, null, true, trigger)
                    // A WAITING_AUTH generation is moved back to PENDING rather than replaced, so
                    // it keeps its generationId, phase, candidate token and attempt counts.
                    active.status == PushTokenDeliveryStatus.WAITING_AUTH ->
                        resumeWaitingAuth(active, type, trigger)
                    else -> RegistrationDecision.Pending
                }
            }
        }
        return types.zip(decisions).map { (type, decision) ->
            executeRegistrationDecision(decision, type, trigger)
        }
    }

    /**
     * Does a deadline check without the per-type mutex, then runs the real attempt loop under it.
     * When generationId is given, work for any other generation is skipped with a pending outcome.
     */
    internal suspend fun drainForOutcome(
        type: ServicesApiType,
        generationId: String?,
        trigger: PushTokenOperationTrigger,
    ): PushTokenSaveResult.Outcome {
        val record = deliveryStorage.read(type)
        if (record != null) {
            // A drain scheduled for a generation that has since been superseded must not act on
            // the newer record.
            if (generationId != null && record.generationId != generationId) return pendingOutcome(type)
            // expireIfDue checks the deadline and writes the expiry inside storage. Events are
            // emitted and the schedule is cancelled only when this call reports that it performed
            // the expiry.
            if (deliveryStorage.expireIfDue(type, record.generationId, clock.millis())) {
                val now = clock.millis()
                val failure = PushTokenDeliveryFailure(
                    category = PushTokenDeliveryFailureCategory.DEADLINE_EXCEEDED,
                    origin = interruptedFailure(record).origin,
                )
                // This copy is built only to describe the expired state in telemetry; the stored
                // record was written by expireIfDue.
                val expired = record.copy(
                    status = PushTokenDeliveryStatus.TERMINAL,
                    phase = PushTokenDeliveryPhase.NONE,
                    candidateToken = null,
                    nextAttemptAtEpochMs = null,
                    completedAtEpochMs = now,
                    lastFailure = failure,
                )
                emitRetryDecision(
                    record = expired,
                    type = type,
                    trigger = trigger,
                    decision = PushTokenOperationalEvent.RetryDecision.DEADLINE_EXCEEDED,
                    delayMs = null,
                    failure = failure,
                )
                emitFinalized(expired, type, trigger)
                deliveryScheduler.cancelGeneration(type, record.generationId)
            }
        }
        // Runs attempts for one type one at a time. Different types can drain in parallel.
        return withNetworkLock(type) {
            drainLocked(type, generationId, trigger)
        }
    }

    /**
     * Loops over the stored record. Each pass checks the deadline, then acts on the status, and
     * makes an attempt only from PENDING or from a RETRY_SCHEDULED record that is due. The attempt
     * is claimed by a compare-and-set to ATTEMPTING and then run for the current phase. Continue
     * (a successful provider step that moved to BACKEND) loops again; Finished returns.
     */
    internal suspend fun drainLocked(
        type: ServicesApiType,
        generationId: String?,
        trigger: PushTokenOperationTrigger,
    ): PushTokenSaveResult.Outcome {
        var record = deliveryStorage.read(type) ?: return PushTokenSaveResult.Outcome.PendingDelivery(type.name)
        if (generationId != null && record.generationId != generationId) {
            return PushTokenSaveResult.Outcome.PendingDelivery(type.name)
        }
        while (true) {
            val now = clock.millis()
            // The deadline is checked before the status, so an expired generation never starts
            // another attempt.
            if (now >= record.deadlineAtEpochMs) return expireOrRecover(record, type, now, trigger)
            when (record.status) {
                // A finished or dropped generation yields a pending outcome; the Confirmed outcome
                // is returned only by the attempt that committed it.
                PushTokenDeliveryStatus.CONFIRMED,
                PushTokenDeliveryStatus.DROPPED_ON_LOGOUT,
                -> return pendingOutcome(type)
                PushTokenDeliveryStatus.TERMINAL -> {
                    // A terminal record with no stored failure is reported as pending rather than
                    // failed.
                    val lastFailure = record.lastFailure ?: return pendingOutcome(type)
                    return outcomeFromFailure(lastFailure, type)
                }
                PushTokenDeliveryStatus.WAITING_AUTH -> {
                    reconcile(record, type, now)
                    return pendingOutcome(type)
                }
                // A record already marked ATTEMPTING is not run again here.
                // recoverAttemptingGeneration moves it to RETRY_SCHEDULED, or to TERMINAL when no
                // retry remains.
                PushTokenDeliveryStatus.ATTEMPTING ->
                    return recoverAttemptingGeneration(record, type, now, false, trigger)
                // A retry that is not yet due only returns pending. A due retry, or one with no
                // due time, falls through to the attempt below.
                PushTokenDeliveryStatus.RETRY_SCHEDULED -> {
                    val due = record.nextAttemptAtEpochMs
                    if (due != null && due > now) {
                        reconcile(record, type, now)
                        return pendingOutcome(type)
                    }
                }
                PushTokenDeliveryStatus.PENDING -> Unit
            }
            // Only the current phase's counter is checked against the cap. For example,
            // backendAttemptCount 5 ends the generation with its last failure, or with the phase's
            // interrupted default when none is stored.
            if (!isAttemptAllowed(attemptCount(record), now, record.deadlineAtEpochMs)) {
                val failure = record.lastFailure ?: interruptedFailure(record)
                return terminalize(record, type, failure, outcomeFromFailure(failure, type), now, trigger).outcome
            }
            // The claim raises only the counter of the current phase: RETRIEVAL raises
            // providerAttemptCount, BACKEND raises backendAttemptCount, and NONE raises neither.
            val running = record.copy(
                status = PushTokenDeliveryStatus.ATTEMPTING,
                nextAttemptAtEpochMs = null,
                providerAttemptCount = record.providerAttemptCount +
                    if (record.phase == PushTokenDeliveryPhase.RETRIEVAL) 1 else 0,
                backendAttemptCount = record.backendAttemptCount +
                    if (record.phase == PushTokenDeliveryPhase.BACKEND) 1 else 0,
                lastFailure = null,
            )
            // Losing this compare-and-set means the stored record changed after it was read
            // (superseded, expired or resumed), so no attempt is made.
            if (!deliveryStorage.compareAndSet(type, record, running)) {
                emitStale(record, type, trigger)
                return PushTokenSaveResult.Outcome.PendingDelivery(type.name)
            }
            val step = try {
                when (running.phase) {
                    PushTokenDeliveryPhase.RETRIEVAL ->
                        executeProviderAttempt(running, type, trigger)
                    PushTokenDeliveryPhase.BACKEND ->
                        executeBackendAttempt(running, type, trigger)
                    PushTokenDeliveryPhase.NONE ->
                        DrainStep.Finished(PushTokenSaveResult.Outcome.PendingDelivery(type.name))
                }
            } catch (cancellation: CancellationException) {
                restoreAfterCancellation(running, type, trigger, record)
                throw cancellation
            }
            // Only a successful provider step continues, and the next pass attempts the BACKEND
            // phase of the same generation at once.
            when (step) {
                is DrainStep.Continue -> record = step.record
                is DrainStep.Finished -> return step.outcome
            }
        }
    }

    // Returns an attempt interrupted by cancellation to the retry schedule without being cancelled itself.
    private suspend fun restoreAfterCancellation(
        attempting: PushTokenDeliveryRecord,
        type: ServicesApiType,
        trigger: PushTokenOperationTrigger,
        previous: PushTokenDeliveryRecord,
    ) {
        withContext(NonCancellable) {
            // Records the interrupted attempt as FAILED for whichever phase it was in.
            emitAttemptFinished(attempting, type, trigger, PushTokenOperationalEvent.AttemptResult.FAILED)
            // Recovery re-reads storage. It acts only while the same generation is still active,
            // and reschedules it if it is still ATTEMPTING.
            recoverAfterUncommittedTransition(type, previous.generationId, clock.millis(), trigger)
        }
    }

    /**
     * Builds the backend request. Both the time zone offset and createdAt come from the repository
     * clock's zone.
     */
    private fun createPushTokenRequest(
        serviceType: ServicesApiType,
        token: String,
    ): TokensRequest {
        val nowTime = OffsetDateTime.now(clock)
        val timezone = nowTime.offset.toString()
        // Both MOBILE_SERVICES and HMS are sent to the backend as the HMS push service type.
        val pushServiceType = when (serviceType) {
            ServicesApiType.GOOGLE_PLAY -> TokensRequest.PushServiceType.FCM
            ServicesApiType.MOBILE_SERVICES -> TokensRequest.PushServiceType.HMS
            ServicesApiType.HMS -> TokensRequest.PushServiceType.HMS
            ServicesApiType.RU_STORE -> TokensRequest.PushServiceType.VKPNS
        }
        return TokensRequest(
            token = token,
            timeZone = timezone,
            createdAt = nowTime,
            pushServiceType = pushServiceType,
            tokenType = TokensRequest.TokenType.PUSH,
        )
    }

    /**
     * Started drains that generation inline and returns its result. Failed carries the outcome
     * already built when registration failed.
     */
    internal suspend fun executeRegistrationDecision(
        decision: RegistrationDecision,
        type: ServicesApiType,
        trigger: PushTokenOperationTrigger,
    ): PushTokenSaveResult.Outcome = when (decision) {
        is RegistrationDecision.Started ->
            drainForOutcome(type, decision.generationId, trigger)
        RegistrationDecision.Pending ->
            pendingOutcome(type)
        is RegistrationDecision.NoOperation ->
            PushTokenSaveResult.Outcome.NoOperation(type.name, decision.token)
        is RegistrationDecision.Failed ->
            decision.outcome
    }

    /**
     * Decides what an explicitly supplied token needs. If the active generation is already
     * delivering the same token, it is either rescheduled (only while PENDING and
     * reconcilePending) or left Pending. Any other active generation, or a token different from
     * the one saved in preferences, starts a BACKEND generation that skips provider retrieval. A
     * token equal to the saved one with nothing active is a NoOperation.
     */
    internal fun prepareExplicitDecision(
        token: String,
        type: ServicesApiType,
        reconcileNew: Boolean,
        reconcilePending: Boolean,
        trigger: PushTokenOperationTrigger,
    ): RegistrationDecision {
        val active = readAfterDeadlineCheck(type, trigger)?.takeIf { isActive(it) }
        // Repeated saves of the token already in flight do not create duplicate generations.
        if (active != null && active.candidateToken == token) {
            return if (
                reconcilePending && active.status == PushTokenDeliveryStatus.PENDING
            ) {
                reconcile(active, type, clock.millis())
                RegistrationDecision.Started(active.generationId)
            } else {
                RegistrationDecision.Pending
            }
        }
        // Example: saved token "a" with nothing active and candidate "a" gives NoOperation.
        // Candidate "b", or any active generation for a different token, registers a new
        // generation that supersedes it.
        if (active != null || preferencesApi.getPushToken(type.name) != token) {
            return registerGeneration(
                type = type,
                phase = PushTokenDeliveryPhase.BACKEND,
                candidateToken = token,
                reconcileNew = reconcileNew,
                trigger = trigger,
            )
        }
        return RegistrationDecision.NoOperation(token)
    }

    /**
     * Returns the stored record, first expiring it if it is active and past its deadline. In that
     * case storage is re-read, because expireOrRecover may have replaced the record.
     */
    internal fun readAfterDeadlineCheck(
        type: ServicesApiType,
        trigger: PushTokenOperationTrigger,
    ): PushTokenDeliveryRecord? {
        val record = deliveryStorage.read(type) ?: return null
        val now = clock.millis()
        if (isActive(record) && now >= record.deadlineAtEpochMs) {
            expireOrRecover(record, type, now, trigger)
            return deliveryStorage.read(type)
        }
        return record
    }

    /**
     * Writes a new PENDING generation that is due immediately and expires GENERATION_LIFETIME_MS
     * later. It replaces whatever record the type had and emits superseded and registered events.
     * A failed write, or a deadline that would overflow, returns Failed instead.
     */
    internal fun registerGeneration(
        type: ServicesApiType,
        phase: PushTokenDeliveryPhase,
        candidateToken: String?,
        reconcileNew: Boolean,
        trigger: PushTokenOperationTrigger,
    ): RegistrationDecision {
        val now = clock.millis()
        // Prevents now + lifetime from overflowing. For example, now = Long.MAX_VALUE - 1000
        // leaves deadline null and returns Failed.
        val deadline = if (now <= Long.MAX_VALUE - GENERATION_LIFETIME_MS) now + GENERATION_LIFETIME_MS else null
        if (deadline == null) {
            return RegistrationDecision.Failed(
                failedOutcome(
                    type,
                    candidateToken,
                    PushTokenSaveResult.FailureReason.NetworkOrRuntimeError(
                        IllegalStateException("Push token delivery storage write failed"),
                    ),
                ),
            )
        }
        // nextAttemptAtEpochMs = now makes the generation due at once for both the inline drain
        // and the scheduler.
        val record = PushTokenDeliveryRecord(
            generationId = generationIdSource(),
            status = PushTokenDeliveryStatus.PENDING,
            phase = phase,
            candidateToken = candidateToken,
            createdAtEpochMs = now,
            deadlineAtEpochMs = deadline,
            nextAttemptAtEpochMs = now,
        )
        // The previous record is read before the replace so its id can be reported. The superseded
        // event is emitted for any previous record, finished ones included.
        val previous = deliveryStorage.read(type)
        if (!deliveryStorage.replaceGeneration(type, record)) {
            return RegistrationDecision.Failed(
                failedOutcome(
                    type,
                    candidateToken,
                    PushTokenSaveResult.FailureReason.NetworkOrRuntimeError(
                        IllegalStateException("Push token delivery storage write failed"),
                    ),
                ),
            )
        }
        previous?.let {
            emit(
                PushTokenOperationalEvent.GenerationSuperseded(
                    generationId = record.generationId,
                    trigger = trigger,
                    occurredAtEpochMs = now,
                    serviceType = type,
                    previousGenerationId = it.generationId,
                ),
            )
        }
        emit(
            PushTokenOperationalEvent.GenerationRegistered(
                generationId = record.generationId,
                trigger = trigger,
                occurredAtEpochMs = now,
                serviceType = type,
                phase = record.phase,
                deadlineAtEpochMs = record.deadlineAtEpochMs,
            ),
        )
        // When reconcileNew is false the scheduler is not told; the returned Started is then the
        // only thing that leads to a drain.
        if (reconcileNew) reconcile(record, type, now)
        return RegistrationDecision.Started(record.generationId)
    }

    /**
     * Runs one RETRIEVAL attempt. A thrown exception counts as ProviderError, keeping only a
     * sanitized class name. A blank token counts as EmptyToken. A real token moves the same
     * generation to a due BACKEND phase carrying that token.
     */
    private suspend fun executeProviderAttempt(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        trigger: PushTokenOperationTrigger,
    ): DrainStep {
        val retrieval = try {
            retrievePushTokenResult(type, TokenServicesImpl.SUPPORTED_SERVICES, tokenService.tokenRetriever)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            logSafeFailure("retrievePushToken", exception)
            PushTokenRetrievalResult.Failure(
                servicesApiType = type,
                reason = PushTokenRetrievalFailureReason.ProviderError,
                causeType = safeCauseType(exception.javaClass.name),
            )
        }
        return when (retrieval) {
            is PushTokenRetrievalResult.Success -> {
                if (retrieval.token.isBlank()) {
                    handleProviderFailure(record, type, PushTokenRetrievalFailureReason.EmptyToken, null, trigger)
                } else {
                    val now = clock.millis()
                    // The deadline is checked again because retrieval may have taken long enough
                    // to pass it.
                    if (now >= record.deadlineAtEpochMs) {
                        DrainStep.Finished(expireOrRecover(record, type, now, trigger))
                    } else {
                        // The record is stored as PENDING, not ATTEMPTING, so the next loop pass
                        // can claim the backend attempt by compare-and-set and count it in
                        // backendAttemptCount.
                        val next = record.copy(
                            status = PushTokenDeliveryStatus.PENDING,
                            phase = PushTokenDeliveryPhase.BACKEND,
                            candidateToken = retrieval.token,
                            nextAttemptAtEpochMs = now,
                            lastFailure = null,
                        )
                        if (deliveryStorage.compareAndSet(type, record, next)) {
                            emitProviderFinished(
                                record,
                                type,
                                trigger,
                                PushTokenOperationalEvent.AttemptResult.SUCCEEDED,
                                null,
                            )
                            // Also gives the scheduler a due backend attempt, in case this
                            // coroutine stops before the loop runs it. The per-type mutex and the
                            // claim compare-and-set keep the two from both attempting it.
                            reconcile(next, type, now)
                            DrainStep.Continue(next)
                        } else {
                            // The token was fetched but not stored, because the record changed
                            // meanwhile; this generation now does nothing more.
                            emitProviderFinished(
                                record,
                                type,
                                trigger,
                                PushTokenOperationalEvent.AttemptResult.REJECTED,
                                null,
                            )
                            emitStale(record, type, trigger)
                            DrainStep.Finished(pendingOutcome(type))
                        }
                    }
                }
            }
            is PushTokenRetrievalResult.Failure -> {
                handleProviderFailure(
                    record,
                    type,
                    retrieval.reason,
                    safeCauseType(retrieval.causeType),
                    trigger,
                )
            }
        }
    }

    /**
     * Runs one BACKEND attempt. Success needs both an HTTP success and a SUCCESS body code, and is
     * committed only if the generation is still current. Any failure is turned into a failure
     * record and a disposition: retry, wait for auth or terminal.
     */
    private suspend fun executeBackendAttempt(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        trigger: PushTokenOperationTrigger,
    ): DrainStep {
        // Without a candidate token there is nothing to send, so the attempt ends as pending.
        val token = record.candidateToken ?: return DrainStep.Finished(pendingOutcome(type))
        val backend = try {
            val raw = usersPushtokensApi.saveUserTokens(
                createPushTokenRequest(type, token),
                ApiOptions(),
            )
            val response = raw.raw()
            val body = raw.body()
            // A null body counts as a failure even when the HTTP status is successful. A
            // successful status gives UnsuccessfulBody; any other gives HttpError with the status
            // code.
            if (!response.isSuccessful || body?.code != SuccessResponse.Code.SUCCESS) {
                BackendFailureResult(
                    reason = if (response.isSuccessful) {
                        PushTokenSaveResult.FailureReason.UnsuccessfulBody
                    } else {
                        PushTokenSaveResult.FailureReason.HttpError(response.code)
                    },
                    retryAfter = response.headers["Retry-After"],
                )
            } else {
                val now = clock.millis()
                // Stores the confirmation only when this generation and token are still current,
                // so a superseded attempt cannot record its token as delivered.
                val confirmed = deliveryStorage.commitConfirmedIfCurrent(
                    serviceType = type,
                    generationId = record.generationId,
                    candidateToken = token,
                    confirmedAtEpochMs = now,
                )
                if (confirmed) {
                    val terminal = record.copy(
                        status = PushTokenDeliveryStatus.CONFIRMED,
                        phase = PushTokenDeliveryPhase.NONE,
                        candidateToken = null,
                        nextAttemptAtEpochMs = null,
                        completedAtEpochMs = now,
                        lastFailure = null,
                    )
                    emitBackendFinished(
                        record,
                        type,
                        trigger,
                        PushTokenOperationalEvent.AttemptResult.SUCCEEDED,
                        null,
                    )
                    emitFinalized(terminal, type, trigger)
                    deliveryScheduler.cancelGeneration(type, record.generationId)
                    // The analytics event is sent only after the commit succeeds, and its failures
                    // are only logged.
                    sendTokenSaveSuccess(type, token)
                    return DrainStep.Finished(
                        PushTokenSaveResult.Outcome.Confirmed(type.name, token),
                    )
                }
                // The server accepted the token but the commit was refused, so this is recorded as
                // a rejected attempt and the stored record is recovered.
                emitBackendFinished(
                    record,
                    type,
                    trigger,
                    PushTokenOperationalEvent.AttemptResult.REJECTED,
                    null,
                )
                emitStale(record, type, trigger)
                // If the same generation is still ATTEMPTING it is rescheduled; for other statuses
                // reconcile re-checks the schedule.
                recoverAfterUncommittedTransition(
                    type = type,
                    generationId = record.generationId,
                    now = now,
                    trigger = trigger,
                )
                return DrainStep.Finished(PushTokenSaveResult.Outcome.PendingDelivery(type.name))
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            logSafeFailure("saveToken", exception)
            BackendFailureResult(
                reason = PushTokenSaveResult.FailureReason.NetworkOrRuntimeError(exception),
                retryAfter = null,
            )
        }
        val reason = backend.reason
        // Each failure reason maps to a stored category. Network and provider failures keep only a
        // sanitized exception class name.
        val failure = when (reason) {
            PushTokenSaveResult.FailureReason.InvalidToken ->
                PushTokenDeliveryFailure(
                    category = PushTokenDeliveryFailureCategory.INVALID_TOKEN,
                    origin = PushTokenDeliveryFailureOrigin.BACKEND,
                )
            PushTokenSaveResult.FailureReason.UnsuccessfulBody ->
                PushTokenDeliveryFailure(
                    category = PushTokenDeliveryFailureCategory.UNSUCCESSFUL_BODY,
                    origin = PushTokenDeliveryFailureOrigin.BACKEND,
                )
            is PushTokenSaveResult.FailureReason.HttpError ->
                PushTokenDeliveryFailure(
                    category = PushTokenDeliveryFailureCategory.HTTP_ERROR,
                    origin = PushTokenDeliveryFailureOrigin.BACKEND,
                    httpCode = reason.code,
                )
            is PushTokenSaveResult.FailureReason.NetworkOrRuntimeError ->
                PushTokenDeliveryFailure(
                    category = PushTokenDeliveryFailureCategory.NETWORK_OR_RUNTIME_ERROR,
                    origin = PushTokenDeliveryFailureOrigin.BACKEND,
                    causeType = safeCauseType(reason.throwable.javaClass.name),
                )
            is PushTokenSaveResult.FailureReason.ProviderRetrievalFailure ->
                PushTokenDeliveryFailure(
                    category = toFailureCategory(reason.reason),
                    origin = PushTokenDeliveryFailureOrigin.PROVIDER,
                    causeType = safeCauseType(reason.causeType),
                )
        }
        val failed = failedOutcome(type, token, reason)
        emitBackendFinished(
            record,
            type,
            trigger,
            PushTokenOperationalEvent.AttemptResult.FAILED,
            failure,
        )
        // Classifies the failure. For example 401 or 403 gives WAITING_AUTH, 408 or 429 gives
        // RETRYABLE, a status in the policy's server error range gives RETRYABLE, and any other
        // status such as 404 gives TERMINAL.
        return when (
            when (reason) {
                PushTokenSaveResult.FailureReason.InvalidToken,
                PushTokenSaveResult.FailureReason.UnsuccessfulBody,
                -> PushTokenFailureDisposition.TERMINAL
                is PushTokenSaveResult.FailureReason.ProviderRetrievalFailure ->
                    PushTokenFailureDisposition.TERMINAL
                is PushTokenSaveResult.FailureReason.NetworkOrRuntimeError ->
                    PushTokenFailureDisposition.RETRYABLE
                is PushTokenSaveResult.FailureReason.HttpError -> when (reason.code) {
                    401, 403 -> PushTokenFailureDisposition.WAITING_AUTH
                    408, 429 -> PushTokenFailureDisposition.RETRYABLE
                    in PushTokenRetryPolicy.HTTP_STATUS_SERVER_ERROR_RANGE -> PushTokenFailureDisposition.RETRYABLE
                    else -> PushTokenFailureDisposition.TERMINAL
                }
            }
        ) {
            PushTokenFailureDisposition.RETRYABLE ->
                scheduleRetry(record, type, failure, backend.retryAfter, failed, trigger)
            // Parking for auth still respects the deadline and the attempt cap: past the deadline
            // it expires, and at five attempts it is terminal.
            PushTokenFailureDisposition.WAITING_AUTH -> {
                val now = clock.millis()
                if (now >= record.deadlineAtEpochMs) {
                    DrainStep.Finished(expireOrRecover(record, type, now, trigger))
                } else if (
                    !isAttemptAllowed(attemptCount(record), now, record.deadlineAtEpochMs)
                ) {
                    terminalize(record, type, failure, failed, now, trigger)
                } else {
                    // With status WAITING_AUTH and no due time, no attempt is scheduled. The
                    // generation stays parked until resumeWaitingAuth moves it back to PENDING.
                    val next = record.copy(
                        status = PushTokenDeliveryStatus.WAITING_AUTH,
                        nextAttemptAtEpochMs = null,
                        lastFailure = failure,
                    )
                    if (deliveryStorage.compareAndSet(type, record, next)) {
                        emitRetryDecision(
                            next,
                            type,
                            trigger,
                            PushTokenOperationalEvent.RetryDecision.WAITING_AUTH,
                            null,
                            failure,
                        )
                        reconcile(next, type, now)
                        DrainStep.Finished(pendingOutcome(type))
                    } else {
                        emitStale(record, type, trigger)
                        DrainStep.Finished(pendingOutcome(type))
                    }
                }
            }
            PushTokenFailureDisposition.TERMINAL ->
                terminalize(record, type, failure, failed, clock.millis(), trigger)
        }
    }

    /**
     * Records a failed provider attempt. Every retrieval reason except UnsupportedServicesApiType
     * is retried, and the Failed outcome has a null token because none was obtained.
     */
    private fun handleProviderFailure(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        providerReason: PushTokenRetrievalFailureReason,
        causeType: String?,
        trigger: PushTokenOperationTrigger,
    ): DrainStep.Finished {
        val category = toFailureCategory(providerReason)
        val failure = PushTokenDeliveryFailure(
            category = category,
            origin = PushTokenDeliveryFailureOrigin.PROVIDER,
            causeType = causeType,
        )
        val failed = failedOutcome(
            type,
            null,
            PushTokenSaveResult.FailureReason.ProviderRetrievalFailure(providerReason, causeType),
        )
        emitProviderFinished(record, type, trigger, PushTokenOperationalEvent.AttemptResult.FAILED, failure)
        return when (
            when (providerReason) {
                PushTokenRetrievalFailureReason.EmptyToken,
                PushTokenRetrievalFailureReason.ProviderTimeout,
                PushTokenRetrievalFailureReason.ProviderError,
                -> PushTokenFailureDisposition.RETRYABLE
                PushTokenRetrievalFailureReason.UnsupportedServicesApiType ->
                    PushTokenFailureDisposition.TERMINAL
            }
        ) {
            PushTokenFailureDisposition.RETRYABLE ->
                scheduleRetry(record, type, failure, null, failed, trigger)
            else ->
                terminalize(record, type, failure, failed, clock.millis(), trigger)
        }
    }

    /**
     * Asks the policy for a delay. A null delay makes the generation terminal. Otherwise the
     * record becomes RETRY_SCHEDULED with due time now + delay, clamped to Long.MAX_VALUE on
     * overflow. Example: now 1000 and delay 2000 store 3000, and reconcile then schedules it 2000
     * ms later.
     */
    private fun scheduleRetry(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        failure: PushTokenDeliveryFailure,
        retryAfterHeader: String?,
        failed: PushTokenSaveResult.Outcome.Failed,
        trigger: PushTokenOperationTrigger,
    ): DrainStep.Finished {
        val now = clock.millis()
        val delay = retryPolicy.nextRetryDelayMs(
            attemptCount(record),
            now,
            record.deadlineAtEpochMs,
            retryAfterHeader,
        )
        if (delay == null) {
            return terminalize(record, type, failure, failed, clock.millis(), trigger)
        }
        val next = record.copy(
            status = PushTokenDeliveryStatus.RETRY_SCHEDULED,
            nextAttemptAtEpochMs = try {
                Math.addExact(now, delay)
            } catch (overflow: ArithmeticException) {
                Long.MAX_VALUE
            },
            lastFailure = failure,
        )
        // If the record changed after it was read, no retry is stored and the outcome is pending.
        if (!deliveryStorage.compareAndSet(type, record, next)) {
            emitStale(record, type, trigger)
            return DrainStep.Finished(PushTokenSaveResult.Outcome.PendingDelivery(type.name))
        }
        emitRetryDecision(
            next,
            type,
            trigger,
            PushTokenOperationalEvent.RetryDecision.SCHEDULED,
            delay,
            failure,
        )
        reconcile(next, type, now)
        return DrainStep.Finished(PushTokenSaveResult.Outcome.PendingDelivery(type.name))
    }

    /**
     * Moves the record to TERMINAL with the given failure. Only when the compare-and-set succeeds
     * does it emit events, cancel the scheduled work and return the failed outcome; otherwise it
     * reports a stale, pending result.
     */
    internal fun terminalize(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        failure: PushTokenDeliveryFailure,
        failed: PushTokenSaveResult.Outcome.Failed,
        now: Long,
        trigger: PushTokenOperationTrigger,
    ): DrainStep.Finished {
        val terminal = record.copy(
            status = PushTokenDeliveryStatus.TERMINAL,
            phase = PushTokenDeliveryPhase.NONE,
            candidateToken = null,
            nextAttemptAtEpochMs = null,
            completedAtEpochMs = now,
            lastFailure = failure,
        )
        if (deliveryStorage.compareAndSet(type, record, terminal)) {
            emitRetryDecision(
                terminal,
                type,
                trigger,
                PushTokenOperationalEvent.RetryDecision.TERMINAL,
                null,
                failure,
            )
            emitFinalized(terminal, type, trigger)
            deliveryScheduler.cancelGeneration(type, record.generationId)
            return DrainStep.Finished(failed)
        }
        emitStale(record, type, trigger)
        return DrainStep.Finished(PushTokenSaveResult.Outcome.PendingDelivery(type.name))
    }

    /**
     * Handles a generation that has reached its deadline. If storage performs the expiry, the
     * caller gets a Failed outcome. Otherwise it reads the current record: a missing record or a
     * different generation yields pending, an inactive one has its schedule cancelled, and an
     * active one is rescheduled through recoverAttemptingGeneration.
     */
    internal fun expireOrRecover(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        now: Long,
        trigger: PushTokenOperationTrigger,
    ): PushTokenSaveResult.Outcome {
        if (deliveryStorage.expireIfDue(type, record.generationId, now)) {
            val failure = PushTokenDeliveryFailure(
                category = PushTokenDeliveryFailureCategory.DEADLINE_EXCEEDED,
                origin = interruptedFailure(record).origin,
            )
            val expired = record.copy(
                status = PushTokenDeliveryStatus.TERMINAL,
                phase = PushTokenDeliveryPhase.NONE,
                candidateToken = null,
                nextAttemptAtEpochMs = null,
                completedAtEpochMs = now,
                lastFailure = failure,
            )
            emitRetryDecision(
                record = expired,
                type = type,
                trigger = trigger,
                decision = PushTokenOperationalEvent.RetryDecision.DEADLINE_EXCEEDED,
                delayMs = null,
                failure = failure,
            )
            emitFinalized(expired, type, trigger)
            deliveryScheduler.cancelGeneration(type, record.generationId)
            return PushTokenSaveResult.Outcome.Failed(
                type.name,
                null,
                PushTokenSaveResult.FailureReason.NetworkOrRuntimeError(
                    IllegalStateException("Push token delivery deadline exceeded"),
                ),
            )
        }
        val remainder = deliveryStorage.read(type) ?: return PushTokenSaveResult.Outcome.PendingDelivery(type.name)
        if (remainder.generationId != record.generationId) {
            return PushTokenSaveResult.Outcome.PendingDelivery(type.name)
        }
        if (!isActive(remainder)) {
            deliveryScheduler.cancelGeneration(type, remainder.generationId)
            return PushTokenSaveResult.Outcome.PendingDelivery(type.name)
        }
        // deadlineReached = true stores a retry due exactly at the deadline, so the drain that
        // follows sees the deadline and expires it.
        return recoverAttemptingGeneration(
            record = remainder,
            type = type,
            now = now,
            deadlineReached = true,
            trigger = trigger,
        )
    }

    /**
     * After a transition that was not committed, it re-reads storage and acts only while the same
     * generation is still active. An ATTEMPTING record is rescheduled; any other status is
     * re-checked with reconcile.
     */
    private fun recoverAfterUncommittedTransition(
        type: ServicesApiType,
        generationId: String,
        now: Long,
        trigger: PushTokenOperationTrigger,
    ) {
        val record = deliveryStorage.read(type) ?: return
        if (record.generationId != generationId || !isActive(record)) return
        when (record.status) {
            PushTokenDeliveryStatus.ATTEMPTING ->
                recoverAttemptingGeneration(
                    record = record,
                    type = type,
                    now = now,
                    deadlineReached = now >= record.deadlineAtEpochMs,
                    trigger = trigger,
                )
            else -> reconcile(record, type, now)
        }
    }

    /**
     * Moves a generation to RETRY_SCHEDULED, trying the compare-and-set at most twice. On a lost
     * write it re-reads storage and stops once the generation is gone, replaced or finished.
     * Without deadlineReached it also stops once the record has left ATTEMPTING. After two lost
     * writes it only reconciles the last record it read.
     */
    private fun recoverAttemptingGeneration(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        now: Long,
        deadlineReached: Boolean,
        trigger: PushTokenOperationTrigger,
    ): PushTokenSaveResult.Outcome {
        var expected = record
        repeat(2) {
            val failure = expected.lastFailure ?: interruptedFailure(expected)
            // At the deadline no backoff is computed and the retry is due at deadlineAtEpochMs.
            // Otherwise a null policy delay terminalizes the generation.
            val delay = if (deadlineReached) {
                0L
            } else {
                retryPolicy.nextRetryDelayMs(
                    attemptCount(expected),
                    now,
                    expected.deadlineAtEpochMs,
                    null,
                ) ?: return terminalize(
                    expected,
                    type,
                    failure,
                    outcomeFromFailure(failure, type),
                    clock.millis(),
                    trigger,
                ).outcome
            }
            val retry = expected.copy(
                status = PushTokenDeliveryStatus.RETRY_SCHEDULED,
                nextAttemptAtEpochMs = if (deadlineReached) {
                    expected.deadlineAtEpochMs
                } else {
                    try {
                        Math.addExact(now, delay)
                    } catch (overflow: ArithmeticException) {
                        Long.MAX_VALUE
                    }
                },
                lastFailure = failure,
            )
            if (deliveryStorage.compareAndSet(type, expected, retry)) {
                emitRetryDecision(
                    retry,
                    type,
                    trigger,
                    PushTokenOperationalEvent.RetryDecision.SCHEDULED,
                    delay,
                    failure,
                )
                reconcile(retry, type, now)
                return PushTokenSaveResult.Outcome.PendingDelivery(type.name)
            }
            val current = deliveryStorage.read(type) ?: return PushTokenSaveResult.Outcome.PendingDelivery(type.name)
            if (current.generationId != expected.generationId || !isActive(current)) {
                return PushTokenSaveResult.Outcome.PendingDelivery(type.name)
            }
            // With deadlineReached, a record that has already left ATTEMPTING is still rewritten
            // to retry at the deadline on the second pass.
            if (current.status != PushTokenDeliveryStatus.ATTEMPTING && !deadlineReached) {
                reconcile(current, type, now)
                return PushTokenSaveResult.Outcome.PendingDelivery(type.name)
            }
            expected = current
        }
        reconcile(expected, type, now)
        return pendingOutcome(type)
    }

    /**
     * Moves a WAITING_AUTH generation back to PENDING and due now, keeping its id and counters. A
     * record already past its deadline is expired instead, and a changed record is left alone.
     */
    internal fun resumeWaitingAuth(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        trigger: PushTokenOperationTrigger,
    ): RegistrationDecision {
        val now = clock.millis()
        if (now >= record.deadlineAtEpochMs) {
            expireOrRecover(record, type, now, trigger)
            return RegistrationDecision.Pending
        }
        val pending = record.copy(
            status = PushTokenDeliveryStatus.PENDING,
            nextAttemptAtEpochMs = now,
        )
        if (!deliveryStorage.compareAndSet(type, record, pending)) {
            emitStale(record, type, trigger)
            return RegistrationDecision.Pending
        }
        reconcile(pending, type, now)
        return RegistrationDecision.Started(pending.generationId)
    }

    /**
     * Passes a PENDING or RETRY_SCHEDULED record that has a due time to deliveryScheduler; other
     * statuses and null due times schedule nothing. Example: due 5000 and now 3000 gives a delay
     * of 2000, while due 2000 gives 0.
     */
    internal fun reconcile(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        now: Long,
    ) {
        if (
            record.status != PushTokenDeliveryStatus.PENDING &&
            record.status != PushTokenDeliveryStatus.RETRY_SCHEDULED
        ) {
            return
        }
        val due = record.nextAttemptAtEpochMs ?: return
        val generationId = record.generationId
        // Built from the phase and the current attempt count, for example "BACKEND:2", so it
        // changes after each claimed attempt.
        val attemptId = "${record.phase.name}:${attemptCount(record)}"
        val delay = if (due <= now) {
            0L
        } else {
            try {
                // The difference is clamped to Long.MAX_VALUE when due minus now overflows.
                Math.subtractExact(due, now)
            } catch (overflow: ArithmeticException) {
                Long.MAX_VALUE
            }
        }
        deliveryScheduler.ensureAttempt(type, generationId, attemptId, delay)
    }

    /**
     * Sends the success event to product analytics with the provider name, OS release, HarmonyOS
     * flag, Google Play availability and token. Any exception is only logged.
     */
    private fun sendTokenSaveSuccess(type: ServicesApiType, token: String) {
        try {
            productAnalytics.tokenSaveSuccess(
                toAnalyticsProvider(type),
                Build.VERSION.RELEASE.orEmpty(),
                isHarmonyOs(),
                servicesApiAvailability.isServicesAvailable(ServicesApiType.GOOGLE_PLAY),
                token,
            )
        } catch (exception: Exception) {
            logSafeFailure("tokenSaveSuccess", exception)
        }
    }

    /**
     * Logs a new RuntimeException carrying only the operation name and the exception's class name;
     * the original exception and its message are not passed to the logger.
     */
    internal fun logSafeFailure(operation: String, exception: Exception) {
        logger.logError(
            RuntimeException(
                "operation=$TAG.$operation throwableType=${exception.javaClass.name}",
            ),
            owningTeam = ErrorOwningTeam.CL,
        )
    }

    /**
     * Picks the first available type that has a non-empty saved token. Failing that it takes the
     * first available type, and failing that the current service type. It returns that type with
     * its saved token, which may be null or empty.
     */
    internal fun resolveAnalyticsTokenState(): Pair<ServicesApiType, String?> {
        val availableServicesTypes = servicesApiAvailability.getServicesApiTypes()
        val savedTokens = availableServicesTypes.associateWith { type ->
            preferencesApi.getPushToken(type.name)
        }
        val servicesTypeWithToken: ServicesApiType? = availableServicesTypes
            .firstOrNull { type -> !savedTokens[type].isNullOrEmpty() }
        val servicesType = servicesTypeWithToken ?: availableServicesTypes.firstOrNull()
            ?: servicesApiAvailability.getCurrentServiceType()
        // A type that came from getCurrentServiceType is not a key in savedTokens, so its token is
        // read from preferences directly.
        val tokenBlock = savedTokens[servicesType] ?: preferencesApi.getPushToken(servicesType.name)
        return servicesType to tokenBlock
    }

    /**
     * Looks up or creates the type's mutex under networkMutexesMutex, then runs block under that
     * type's mutex alone.
     */
    private suspend fun <T> withNetworkLock(
        type: ServicesApiType,
        block: suspend () -> T,
    ): T {
        val mutex = networkMutexesMutex.withLock {
            networkMutexes.getOrPut(type) { Mutex() }
        }
        return mutex.withLock { block() }
    }

    private fun emit(event: PushTokenOperationalEvent) {
        operationalTelemetry.emit(event)
    }

    /**
     * Emits the attempt event for the record's phase with no failure details. Phase NONE emits
     * nothing.
     */
    internal fun emitAttemptFinished(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        trigger: PushTokenOperationTrigger,
        result: PushTokenOperationalEvent.AttemptResult,
    ) {
        when (record.phase) {
            PushTokenDeliveryPhase.RETRIEVAL -> emitProviderFinished(record, type, trigger, result, null)
            PushTokenDeliveryPhase.BACKEND -> emitBackendFinished(record, type, trigger, result, null)
            PushTokenDeliveryPhase.NONE -> Unit
        }
    }

    /**
     * Emits a provider attempt event with the attempt count, sanitized failure and, for HMS types
     * only, HMS availability details.
     */
    private fun emitProviderFinished(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        trigger: PushTokenOperationTrigger,
        result: PushTokenOperationalEvent.AttemptResult,
        failure: PushTokenDeliveryFailure?,
    ) {
        // Availability details are gathered only for MOBILE_SERVICES (HMS_EMUI source) and HMS;
        // other types leave them null.
        val availabilitySource = when (type) {
            ServicesApiType.MOBILE_SERVICES -> PushTokenOperationalEvent.HmsAvailabilitySource.HMS_EMUI
            ServicesApiType.HMS -> PushTokenOperationalEvent.HmsAvailabilitySource.HMS
            else -> null
        }
        // Availability lookup failures only drop the availability details from the event.
        val hmsAvailability = availabilitySource?.let { source ->
            val availability: ServicesApiAvailabilityResult? = try {
                servicesApiAvailability.getServicesAvailabilityResult(type)
            } catch (exception: Exception) {
                null
            }
            availability?.let {
                PushTokenOperationalEvent.HmsAvailability(
                    source = source,
                    category = it.category,
                    available = it.available,
                    resultCode = it.data,
                )
            }
        }
        emit(
            PushTokenOperationalEvent.ProviderAttemptFinished(
                generationId = record.generationId,
                trigger = trigger,
                occurredAtEpochMs = clock.millis(),
                serviceType = type,
                provider = when (type) {
                    ServicesApiType.GOOGLE_PLAY -> PushTokenOperationalEvent.Provider.FCM
                    ServicesApiType.MOBILE_SERVICES,
                    ServicesApiType.HMS,
                    -> PushTokenOperationalEvent.Provider.HMS
                    ServicesApiType.RU_STORE -> PushTokenOperationalEvent.Provider.RU_STORE
                },
                result = result,
                attemptCount = record.providerAttemptCount,
                failure = failure?.let { toOperationalFailure(it) },
                hmsAvailability = hmsAvailability,
            ),
        )
    }

    /**
     * Emits a backend attempt event with the record's backend attempt count and the sanitized
     * failure.
     */
    private fun emitBackendFinished(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        trigger: PushTokenOperationTrigger,
        result: PushTokenOperationalEvent.AttemptResult,
        failure: PushTokenDeliveryFailure?,
    ) {
        emit(
            PushTokenOperationalEvent.BackendAttemptFinished(
                generationId = record.generationId,
                trigger = trigger,
                occurredAtEpochMs = clock.millis(),
                serviceType = type,
                result = result,
                attemptCount = record.backendAttemptCount,
                failure = failure?.let { toOperationalFailure(it) },
            ),
        )
    }

    /**
     * Emits the retry decision. baseDelayMs is the chosen delay, and deadlineEpochMs carries the
     * record's nextAttemptAtEpochMs, which is null for terminal and expired records.
     */
    internal fun emitRetryDecision(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        trigger: PushTokenOperationTrigger,
        decision: PushTokenOperationalEvent.RetryDecision,
        delayMs: Long?,
        failure: PushTokenDeliveryFailure,
    ) {
        emit(
            PushTokenOperationalEvent.RetryDecided(
                generationId = record.generationId,
                trigger = trigger,
                occurredAtEpochMs = clock.millis(),
                serviceType = type,
                phase = record.phase,
                decision = decision,
                attemptCount = attemptCount(record),
                baseDelayMs = delayMs,
                deadlineEpochMs = record.nextAttemptAtEpochMs,
                failure = toOperationalFailure(failure),
            ),
        )
    }

    /**
     * Emits nothing for a record without completedAtEpochMs.
     */
    private fun emitFinalized(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        trigger: PushTokenOperationTrigger,
    ) {
        val completedAt = record.completedAtEpochMs ?: return
        emit(
            PushTokenOperationalEvent.DeliveryFinalized(
                generationId = record.generationId,
                trigger = trigger,
                occurredAtEpochMs = clock.millis(),
                serviceType = type,
                status = record.status,
                completedAtEpochMs = completedAt,
                failure = record.lastFailure?.let { toOperationalFailure(it) },
            ),
        )
    }

    /**
     * Reports a write that lost its compare-and-set and was therefore dropped.
     */
    internal fun emitStale(
        record: PushTokenDeliveryRecord,
        type: ServicesApiType,
        trigger: PushTokenOperationTrigger,
    ) {
        emit(
            PushTokenOperationalEvent.StaleCompletionIgnored(
                generationId = record.generationId,
                trigger = trigger,
                occurredAtEpochMs = clock.millis(),
                serviceType = type,
                phase = record.phase,
            ),
        )
    }

    /**
     * Result of one attempt in drainLocked: Continue loops with the stored record, and Finished
     * ends the drain with an outcome.
     */
    internal sealed interface DrainStep {
        data class Continue(val record: PushTokenDeliveryRecord) : DrainStep
        data class Finished(val outcome: PushTokenSaveResult.Outcome) : DrainStep
    }

    /**
     * What save decided for one type before any network work runs.
     */
    internal sealed interface RegistrationDecision {
        data class Started(val generationId: String) : RegistrationDecision
        data object Pending : RegistrationDecision
        data class NoOperation(val token: String?) : RegistrationDecision
        data class Failed(val outcome: PushTokenSaveResult.Outcome.Failed) : RegistrationDecision
    }

    /**
     * Backend failure reason together with the raw Retry-After header, when there is one.
     */
    private data class BackendFailureResult(
        val reason: PushTokenSaveResult.FailureReason,
        val retryAfter: String?,
    )

    internal companion object {
        private const val TAG = "PushTokenRepository"
        /**
         * Cap on claimed attempts per phase; the RETRIEVAL and BACKEND phases each have their own
         * counter.
         */
        private const val MAX_ATTEMPTS = 5
        /**
         * Generation lifetime: 86,400,000 ms, which is 24 hours from registration.
         */
        private const val GENERATION_LIFETIME_MS = 86_400_000L
        /**
         * Accepts only identifier-like strings such as class names, so values containing spaces or
         * colons are rejected.
         */
        private val CAUSE_TYPE_REGEX = Regex("[A-Za-z_\$][A-Za-z0-9_.\$]*")

        /**
         * Only CONFIRMED, TERMINAL and DROPPED_ON_LOGOUT are finished; every other status is still
         * active.
         */
        fun isActive(record: PushTokenDeliveryRecord): Boolean = when (record.status) {
            PushTokenDeliveryStatus.CONFIRMED,
            PushTokenDeliveryStatus.TERMINAL,
            PushTokenDeliveryStatus.DROPPED_ON_LOGOUT,
            -> false
            else -> true
        }

        /**
         * Example: a count of 4 before the deadline is allowed. A count of 5, a negative count or
         * a time at or past the deadline is not.
         */
        private fun isAttemptAllowed(attemptCount: Int, now: Long, deadlineAtEpochMs: Long): Boolean =
            attemptCount >= 0 && attemptCount < MAX_ATTEMPTS && now < deadlineAtEpochMs

        internal fun attemptCount(record: PushTokenDeliveryRecord): Int = when (record.phase) {
            PushTokenDeliveryPhase.RETRIEVAL -> record.providerAttemptCount
            PushTokenDeliveryPhase.BACKEND -> record.backendAttemptCount
            // Int.MAX_VALUE makes isAttemptAllowed refuse any attempt for a record whose phase is
            // NONE.
            PushTokenDeliveryPhase.NONE -> Int.MAX_VALUE
        }

        private fun pendingOutcome(type: ServicesApiType): PushTokenSaveResult.Outcome.PendingDelivery =
            PushTokenSaveResult.Outcome.PendingDelivery(type.name)

        private fun failedOutcome(
            type: ServicesApiType,
            token: String?,
            reason: PushTokenSaveResult.FailureReason,
        ): PushTokenSaveResult.Outcome.Failed =
            PushTokenSaveResult.Outcome.Failed(type.name, token, reason)

        /**
         * Rebuilds a public Failed outcome from a stored failure. A missing HTTP code becomes 0,
         * and deadline and network categories become NetworkOrRuntimeError with the category name
         * in the message.
         */
        internal fun outcomeFromFailure(
            failure: PushTokenDeliveryFailure,
            type: ServicesApiType,
        ): PushTokenSaveResult.Outcome.Failed {
            val reason = when (failure.category) {
                PushTokenDeliveryFailureCategory.EMPTY_TOKEN ->
                    PushTokenSaveResult.FailureReason.ProviderRetrievalFailure(
                        reason = PushTokenRetrievalFailureReason.EmptyToken,
                        causeType = failure.causeType,
                    )
                PushTokenDeliveryFailureCategory.PROVIDER_TIMEOUT ->
                    PushTokenSaveResult.FailureReason.ProviderRetrievalFailure(
                        reason = PushTokenRetrievalFailureReason.ProviderTimeout,
                        causeType = failure.causeType,
                    )
                PushTokenDeliveryFailureCategory.PROVIDER_ERROR ->
                    PushTokenSaveResult.FailureReason.ProviderRetrievalFailure(
                        reason = PushTokenRetrievalFailureReason.ProviderError,
                        causeType = failure.causeType,
                    )
                PushTokenDeliveryFailureCategory.UNSUPPORTED_SERVICE ->
                    PushTokenSaveResult.FailureReason.ProviderRetrievalFailure(
                        reason = PushTokenRetrievalFailureReason.UnsupportedServicesApiType,
                        causeType = failure.causeType,
                    )
                PushTokenDeliveryFailureCategory.INVALID_TOKEN ->
                    PushTokenSaveResult.FailureReason.InvalidToken
                PushTokenDeliveryFailureCategory.HTTP_ERROR ->
                    PushTokenSaveResult.FailureReason.HttpError(failure.httpCode ?: 0)
                PushTokenDeliveryFailureCategory.UNSUCCESSFUL_BODY ->
                    PushTokenSaveResult.FailureReason.UnsuccessfulBody
                PushTokenDeliveryFailureCategory.NETWORK_OR_RUNTIME_ERROR,
                PushTokenDeliveryFailureCategory.DEADLINE_EXCEEDED,
                ->
                    PushTokenSaveResult.FailureReason.NetworkOrRuntimeError(
                        IllegalStateException("Push token delivery failed: ${failure.category.name}"),
                    )
            }
            return failedOutcome(type, null, reason)
        }

        /**
         * Default failure for an attempt that recorded no result, matched to the phase it was in.
         * NONE is treated as a backend failure.
         */
        internal fun interruptedFailure(
            record: PushTokenDeliveryRecord,
        ): PushTokenDeliveryFailure = when (record.phase) {
            PushTokenDeliveryPhase.RETRIEVAL -> PushTokenDeliveryFailure(
                category = PushTokenDeliveryFailureCategory.PROVIDER_ERROR,
                origin = PushTokenDeliveryFailureOrigin.PROVIDER,
            )
            PushTokenDeliveryPhase.BACKEND,
            PushTokenDeliveryPhase.NONE,
            -> PushTokenDeliveryFailure(
                category = PushTokenDeliveryFailureCategory.NETWORK_OR_RUNTIME_ERROR,
                origin = PushTokenDeliveryFailureOrigin.BACKEND,
            )
        }

        private fun toFailureCategory(
            reason: PushTokenRetrievalFailureReason,
        ): PushTokenDeliveryFailureCategory = when (reason) {
            PushTokenRetrievalFailureReason.EmptyToken ->
                PushTokenDeliveryFailureCategory.EMPTY_TOKEN
            PushTokenRetrievalFailureReason.ProviderTimeout ->
                PushTokenDeliveryFailureCategory.PROVIDER_TIMEOUT
            PushTokenRetrievalFailureReason.ProviderError ->
                PushTokenDeliveryFailureCategory.PROVIDER_ERROR
            PushTokenRetrievalFailureReason.UnsupportedServicesApiType ->
                PushTokenDeliveryFailureCategory.UNSUPPORTED_SERVICE
        }

        /**
         * Keeps the cause type only after trimming, a length of at most 160 and a match against
         * the event's class-name pattern. A value of 161 to 256 characters that passed
         * safeCauseType is dropped here.
         */
        private fun toOperationalFailure(failure: PushTokenDeliveryFailure): PushTokenOperationalEvent.Failure {
            val causeType = failure.causeType
                ?.trim()
                ?.takeIf { it.length <= 160 }
                ?.takeIf { PushTokenOperationalEvent.SafeCauseType.CLASS_NAME_PATTERN.matches(it) }
            return PushTokenOperationalEvent.Failure(failure.origin, failure.category, failure.httpCode, causeType)
        }

        /**
         * Example: "java.io.IOException" is kept, while "java.io.IOException: timeout" becomes
         * null because of the colon and space.
         */
        private fun safeCauseType(value: String?): String? =
            value?.takeIf { it.length <= 256 && it.matches(CAUSE_TYPE_REGEX) }

        /**
         * Reads the OS brand by reflection. Any exception, such as the class being absent, gives
         * false.
         */
        private fun isHarmonyOs() = try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val method = buildExClass.getMethod("getOsBrand")
            val osBrand = method.invoke(null)
            "harmony".equals(osBrand?.toString(), ignoreCase = true)
        } catch (ignored: Exception) {
            false
        }

        /**
         * Provider names used in product analytics; both HMS types report "HMS".
         */
        private fun toAnalyticsProvider(type: ServicesApiType): String = when (type) {
            ServicesApiType.GOOGLE_PLAY -> "FCM"
            ServicesApiType.MOBILE_SERVICES -> "HMS"
            ServicesApiType.HMS -> "HMS"
            ServicesApiType.RU_STORE -> "RuStore"
        }
    }
}
