/*
 * Flattens each push-token operational event into a SentryPushTokenOperationalEvent with
 * explicitly named fields. A base projection carries the fields every event has, plus the build
 * context and user correlation. A when over the event type then copies in only the fields that
 * subtype has. The file also defines normalizedIdentifier, which trims identifiers and turns blank
 * ones into null.
 */
@file:JvmName("SentryPushTokenOperationalTelemetryKt")

package ru.talrolor.notifications.observability

import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryPhase
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus
import com.torletor.platform.pushtoken.android.observability.PushTokenBuildContext
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalEvent
import ru.talrolor.crashlytics.SentryPushTokenOperationalEvent

/** Converts typed in-memory diagnostics to explicit safe Sentry fields only. */
internal fun PushTokenOperationalEvent.toSentryProjection(
    context: PushTokenBuildContext,
    userCardNumber: String?,
    userLogin: String?,
    deviceId: String?,
): SentryPushTokenOperationalEvent {
    // These are the fields shared by every subtype. Branches only add to them via copy, so any
    // field a branch does not set keeps whatever the base left it.
    val projection = SentryPushTokenOperationalEvent(
        kind = kind,
        generationId = generationId,
        trigger = trigger,
        occurredAtEpochMs = occurredAtEpochMs,
        applicationPackage = context.applicationPackage,
        application = context.retailBrand,
        store = context.storeFlavor,
        hmsApplicationAlias = context.hmsApplicationAlias,
        userCardNumber = userCardNumber,
        userLogin = userLogin,
        deviceId = deviceId,
    )

    // With no else branch, every event subtype needs its own case here; the stale-completion case
    // reports the fixed result "REJECTED".
    return when (this) {
        is PushTokenOperationalEvent.GenerationRegistered -> projection.copy(
            service = serviceType,
            phase = phase,
            status = PushTokenDeliveryStatus.PENDING,
            deadlineAtEpochMs = deadlineAtEpochMs,
        )

        is PushTokenOperationalEvent.GenerationSuperseded -> projection.copy(
            service = serviceType,
            supersededGenerationId = previousGenerationId,
        )

        is PushTokenOperationalEvent.GenerationDroppedOnLogout -> projection.copy(
            service = serviceType,
            status = PushTokenDeliveryStatus.DROPPED_ON_LOGOUT,
            completedAtEpochMs = completedAtEpochMs,
        )

        is PushTokenOperationalEvent.ProviderAttemptFinished -> {
            // Failure and availability are each read once into a local, and every field taken from
            // them is null when they are null. The phase is always RETRIEVAL for this event.
            val failureFact = failure
            val huaweiFact = hmsAvailability
            projection.copy(
                service = serviceType,
                provider = provider,
                phase = PushTokenDeliveryPhase.RETRIEVAL,
                result = result.name,
                failureOrigin = failureFact?.origin,
                failureCategory = failureFact?.category,
                attemptCount = attemptCount,
                httpCode = failureFact?.httpCode,
                safeCauseType = failureFact?.causeType,
                hmsSource = huaweiFact?.source,
                hmsCategory = huaweiFact?.category?.name,
                hmsResultCode = huaweiFact?.resultCode,
                hmsAvailable = huaweiFact?.available,
            )
        }

        is PushTokenOperationalEvent.BackendAttemptFinished -> {
            // This follows the same pattern as provider attempts, but the phase is fixed to
            // BACKEND and no HMS fields are set.
            val failureFact = failure
            projection.copy(
                service = serviceType,
                phase = PushTokenDeliveryPhase.BACKEND,
                result = result.name,
                failureOrigin = failureFact?.origin,
                failureCategory = failureFact?.category,
                attemptCount = attemptCount,
                httpCode = failureFact?.httpCode,
                safeCauseType = failureFact?.causeType,
            )
        }

        is PushTokenOperationalEvent.RetryDecided -> {
            // Here failure is read without null checks. deadlineEpochMs becomes
            // nextAttemptAtEpochMs, baseDelayMs becomes delayMs, and the decision's name becomes
            // the result.
            projection.copy(
                service = serviceType,
                phase = phase,
                result = decision.name,
                failureOrigin = failure.origin,
                failureCategory = failure.category,
                nextAttemptAtEpochMs = deadlineEpochMs,
                attemptCount = attemptCount,
                delayMs = baseDelayMs,
                httpCode = failure.httpCode,
                safeCauseType = failure.causeType,
            )
        }

        is PushTokenOperationalEvent.StaleCompletionIgnored -> projection.copy(
            service = serviceType,
            phase = phase,
            result = "REJECTED",
        )

        is PushTokenOperationalEvent.DeliveryFinalized -> {
            // Status and completion time come straight from the event; the failure fields stay
            // null when no failure is attached.
            val failureFact = failure
            projection.copy(
                service = serviceType,
                status = status,
                completedAtEpochMs = completedAtEpochMs,
                failureOrigin = failureFact?.origin,
                failureCategory = failureFact?.category,
                httpCode = failureFact?.httpCode,
                safeCauseType = failureFact?.causeType,
            )
        }
    }
}

/**
 * Returns the trimmed string, or null for null or whitespace-only input. For example, "  A12 "
 * gives "A12" and "   " gives null.
 */
fun String?.normalizedIdentifier(): String? {
    val value = this?.trim()
    return value?.takeIf { it.isNotEmpty() }
}
