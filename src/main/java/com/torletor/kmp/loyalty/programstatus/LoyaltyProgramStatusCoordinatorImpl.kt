/*
 * Loads the loyalty program status through the HTTP client and writes every outcome into
 * cache.cachedState, while exposing cache.state as state. All entry points go through
 * startRequest, which decides under requestLock whether to skip, cancel or replace the running
 * job. It then launches a new job on appScope, tagged with an incremented generation. A finished
 * load is applied only if its generation and context are still current, and invalidate bumps the
 * generation so late results are dropped. refreshIfNeeded keeps a same-context record until it is
 * 300_000 ms old, then reloads it in the background and restores the old record if the load fails.
 */
package com.torletor.kmp.loyalty.programstatus

import com.torletor.kmp.loyalty.programstatus.data.LoyaltyProgramStatusHttpClient
import com.torletor.kmp.loyalty.programstatus.data.LoyaltyProgramStatusResult
import com.torletor.kmp.loyalty.programstatus.repository.LoyaltyProgramStatusCache
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalTime::class)
internal class LoyaltyProgramStatusCoordinatorImpl(
    private val appScope: CoroutineScope,
    private val client: LoyaltyProgramStatusHttpClient,
    private val cache: LoyaltyProgramStatusCache,
) : LoyaltyProgramStatusCoordinator {
    override val state: StateFlow<LoyaltyProgramStatusState> = cache.state
    private val requestLock = Any()
    private var requestJob: Job? = null
    /**
     * Incremented for each started request and on invalidate; a job compares the value it captured
     * against this to see whether it was superseded.
     */
    private var requestGeneration = 0L
    /**
     * Context of the running request, or null when idle; it is read and written only under
     * requestLock.
     */
    private var inFlightContext: LoyaltyProgramStatusRequestContext? = null
    /**
     * Does nothing when a same-context job is active or the state already shows Loading or
     * Available for this context; otherwise it marks Loading and starts a load.
     */
    override fun ensureRequest(context: LoyaltyProgramStatusRequestContext) = startRequest(context, allowHardFailedReplacement = false, ensure = true)
    /**
     * Sets Loading before taking the lock, then always starts a new job, cancelling any active
     * one; with no baseRecord, a failure ends in Unknown.
     */
    override fun hardRefresh(context: LoyaltyProgramStatusRequestContext) {
        cache.cachedState.value = LoyaltyProgramStatusState.Loading(context)
        startRequest(context, baseRecord = null, allowHardFailedReplacement = true, ensure = false)
    }

    override fun invalidate() {
        synchronized(requestLock) {
            // The generation bump drops a job whose load has already returned but not yet been
            // applied, which cancel alone may be too late to stop.
            requestGeneration += 1
            requestJob?.cancel()
            requestJob = null
            inFlightContext = null
            cache.cachedState.value = LoyaltyProgramStatusState.Unknown
        }
    }

    /**
     * Patches only an Available record and leaves other states as they are; updatedAtMillis is
     * kept, so the soft-refresh age does not change.
     */
    override fun updateMemberStatus(isNewLoyaltyProgramMember: Boolean) {
        cache.cachedState.update { current ->
            if (current !is LoyaltyProgramStatusState.Available) return@update current
            current.copy(
                record = current.record.copy(
                    status = current.record.status.copy(
                        isNewLoyaltyProgramMember = isNewLoyaltyProgramMember,
                    ),
                ),
            )
        }
    }

    override fun refreshIfNeeded(context: LoyaltyProgramStatusRequestContext) {
        val record = (state.value as? LoyaltyProgramStatusState.Available)
            ?.record
            ?.takeIf { it.context == context }
        if (record == null) {
            hardRefresh(context)
            return
        }
        // Example: a record updated 200_000 ms ago returns here, while one updated 300_000 ms or
        // more ago is refreshed.
        val age = Clock.System.now().toEpochMilliseconds() - record.updatedAtMillis
        if (age < SOFT_REFRESH_AGE_MILLIS) return

        cache.cachedState.value = LoyaltyProgramStatusState.Available(record = record, isRefreshing = true)
        // Passes the shown record as baseRecord so a failed load restores it instead of falling
        // back to Unknown.
        startRequest(context, baseRecord = record, allowHardFailedReplacement = false, ensure = false)
    }

    private fun startRequest(
        context: LoyaltyProgramStatusRequestContext,
        baseRecord: LoyaltyProgramStatusRecord? = null,
        allowHardFailedReplacement: Boolean = false,
        ensure: Boolean,
    ) {
        synchronized(requestLock) {
            if (ensure && isSatisfiedLocked(context)) return
            val activeJob = requestJob
            // Reuses a running job for the same context unless a hard refresh forces a
            // replacement.
            if (
                !allowHardFailedReplacement &&
                activeJob != null &&
                activeJob.isActive &&
                inFlightContext == context
            ) {
                return
            }
            // Cancels the job only when it is being replaced: either a hard refresh, or a request
            // for a different context.
            if (
                allowHardFailedReplacement ||
                inFlightContext != context
            ) {
                activeJob?.cancel()
            }
            // Only the ensure path sets Loading here; hardRefresh and refreshIfNeeded set their
            // own state before calling.
            if (ensure) {
                cache.cachedState.value = LoyaltyProgramStatusState.Loading(context)
            }
            val generation = ++requestGeneration
            inFlightContext = context
            requestJob = appScope.launch {
                // The load runs outside the lock, and the lock is taken only to apply the result.
                val result = client.load()
                synchronized(requestLock) {
                    // A newer request or an invalidation has superseded this one.
                    if (generation != requestGeneration || context != inFlightContext) return@launch
                    when (result) {
                        is LoyaltyProgramStatusResult.Success -> cache.cachedState.value =
                            LoyaltyProgramStatusState.Available(
                                record = LoyaltyProgramStatusRecord(
                                    status = result.status,
                                    context = context,
                                    updatedAtMillis = Clock.System.now().toEpochMilliseconds(),
                                ),
                                isRefreshing = false,
                            )

                        LoyaltyProgramStatusResult.Unauthorized -> {
                            cache.cachedState.value = LoyaltyProgramStatusState.Unauthorized
                        }

                        // A background refresh falls back to its base record with isRefreshing
                        // cleared; a load with no base record leaves the state Unknown.
                        LoyaltyProgramStatusResult.Failed -> {
                            if (baseRecord != null) {
                                cache.cachedState.value = LoyaltyProgramStatusState.Available(
                                    record = baseRecord,
                                    isRefreshing = false,
                                )
                            } else {
                                cache.cachedState.value = LoyaltyProgramStatusState.Unknown
                            }
                        }
                    }
                    // This is reached only by the current job, so it never clears the fields of a
                    // newer request.
                    requestJob = null
                    inFlightContext = null
                }
            }
        }
    }

    /**
     * Must be called while holding requestLock; Unknown and Unauthorized count as unsatisfied, so
     * ensureRequest retries from them.
     */
    private fun isSatisfiedLocked(
        context: LoyaltyProgramStatusRequestContext,
    ): Boolean {
        val job = requestJob
        if (job?.isActive == true && inFlightContext == context) return true
        return when (val current = state.value) {
            is LoyaltyProgramStatusState.Loading -> current.context == context
            is LoyaltyProgramStatusState.Available -> current.record.context == context
            LoyaltyProgramStatusState.Unknown,
            is LoyaltyProgramStatusState.Unauthorized,
            -> false
        }
    }

    private companion object {
        const val SOFT_REFRESH_AGE_MILLIS = 300_000L
    }
}
