/*
 * Reports the token state to analytics at most once per flag reset, then saves the push token
 * through an explicit backend, a forced path or a regular path, and folds the resulting outcomes
 * into one result. The analytics step is guarded by an atomic flag, and its errors are only
 * logged, so the save always proceeds. The outcome list is classified with failure taking
 * precedence over pending, and pending over confirmed.
 */
package com.torletor.platform.pushtoken.android.repository

import android.os.Build
import com.lansatec.core.services.api.ServicesApiType
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.PushTokenSaveResult
import kotlin.concurrent.withLock

/**
 * Saves a token through the requested services backend, or through the forced or regular
 * services paths when no backend is requested.
 *
 * Session transition preparation for an explicit backend runs under the session transition
 * lock; the backend write runs after the lock is released.
 */
internal suspend fun PushTokenRepositoryImpl.saveToken(
    servicesApiType: String?,
    token: String?,
    trigger: PushTokenOperationTrigger,
    forcedSend: Boolean,
): PushTokenSaveResult {
    val servicesFallback = ServicesApiType.GOOGLE_PLAY
    // compareAndSet succeeds for only one caller while the flag is false, so concurrent saves
    // cannot both send the tokenState event.
    if (tokenStateSent.compareAndSet(false, true)) {
        try {
            // The fingerprint is passed only when the hash is non-empty, and an empty hash also
            // reports the token as absent.
            val (servicesType, safeHash) = resolveAnalyticsTokenState()
            productAnalytics.tokenState(
                isTokenPresent = safeHash.isNotEmpty(),
                tokenProvider = servicesType.toAnalyticsProvider(),
                osVersion = Build.VERSION.RELEASE.orEmpty(),
                isHms = isHarmonyOs(),
                isServicesAvailable = servicesApiAvailability.isServicesAvailable(
                    servicesFallback
                ),
                tokenFingerprint = safeHash.takeIf { it.isNotEmpty() }
            )
        } catch (e: Exception) {
            // Analytics failures are swallowed here so that reporting can never block or fail the
            // token write below.
            logSafeFailure(event = "tokenState", e)
        }
    }
    val outcomes = when {
        servicesApiType != null -> {
            val explicitServices = try {
                // valueOf throws for any name that is not an exact constant name, and that case
                // falls back to GOOGLE_PLAY instead of failing the save.
                ServicesApiType.valueOf(servicesApiType)
            } catch (e: Exception) {
                servicesFallback
            }
            // A null, empty or whitespace-only token fails as InvalidToken straight away, without
            // taking the lock or contacting the backend.
            val explicitOutcome = if (token.isNullOrBlank()) {
                failedOutcome(
                    servicesType = explicitServices,
                    actualToken = token,
                    reason = PushTokenSaveResult.FailureReason.InvalidToken,
                )
            } else {
                val decision = sessionTransitionLock.lock.withLock {
                    prepareExplicitDecision(
                        actualToken = token,
                        servicesType = explicitServices,
                        forcedTokenId = true,
                        preserveExisting = true,
                        triggerClass = trigger,
                    )
                }
                executeRegistrationDecision(
                    decision = decision,
                    servicesType = explicitServices,
                    triggerClass = trigger,
                )
            }
            listOf(explicitOutcome)
        }

        forcedSend -> saveForcedServices(trigger)
        else -> saveRegularServices(trigger)
    }
    val confirmedOutcomes = outcomes.filterIsInstance<PushTokenSaveResult.Outcome.Confirmed>()
    val pending = outcomes.any { it is PushTokenSaveResult.Outcome.PendingDelivery }
    val failed = outcomes.any { it is PushTokenSaveResult.Outcome.Failed }
    // Precedence example: [Confirmed, Failed] gives Failure, [Confirmed, PendingDelivery] gives
    // Pending, and an empty list reaches the else branch as Pending.
    return when {
        failed -> PushTokenSaveResult.Failure(outcomes)
        pending -> PushTokenSaveResult.Pending(outcomes)
        // The outcomes are copied into a new ArrayList, while the other branches pass the list
        // through unchanged.
        confirmedOutcomes.isNotEmpty() -> PushTokenSaveResult.ConfirmedSuccess(ArrayList(outcomes))
        else -> PushTokenSaveResult.Pending(outcomes)
    }
}
