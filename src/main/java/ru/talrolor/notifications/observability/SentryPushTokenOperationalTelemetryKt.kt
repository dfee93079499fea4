@file:JvmName("SentryPushTokenOperationalTelemetryKt")

package ru.talrolor.notifications.observability

import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryPhase
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus
import com.torletor.platform.pushtoken.android.observability.PushTokenBuildContext
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalEvent
import ru.talrolor.crashlytics.SentryPushTokenOperationalEvent

/** Converts typed in-memory diagnostics to explicit safe Sentry fields only. */
fun PushTokenOperationalEvent.toSentryProjection(
    context: PushTokenBuildContext,
    userCardNumber: String?,
    userLogin: String?,
    deviceId: String?,
): SentryPushTokenOperationalEvent {
    // Fields common to every event kind; each branch below adds only its own fields through copy.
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

    // Used as an expression, this when must cover every event subtype, so a new subtype does not
    // compile until it is mapped here.
    return when (this) {
        is PushTokenOperationalEvent.GenerationRegistered -> projection.copy(
            service = service,
            phase = phase,
            status = PushTokenDeliveryStatus.PENDING,
            deadlineAtEpochMs = deadlineAtEpochMs,
        )

        is PushTokenOperationalEvent.GenerationSuperseded -> projection.copy(
            service = service,
            supersededGenerationId = supersededGenerationId,
        )

        is PushTokenOperationalEvent.GenerationDroppedOnLogout -> projection.copy(
            service = service,
            status = PushTokenDeliveryStatus.DROPPED_ON_LOGOUT,
            completedAtEpochMs = completedAtEpochMs,
        )

        is PushTokenOperationalEvent.ProviderAttemptFinished -> {
            // Phase is always RETRIEVAL here; failure fields stay null without a failure, and HMS
            // fields stay null without hmsAvailability.
            val failureFact = failure
            val huaweiFact = hmsAvailability
            projection.copy(
                service = service,
                provider = provider,
                phase = PushTokenDeliveryPhase.RETRIEVAL,
                result = result.name,
                origin = failureFact?.origin,
                category = failureFact?.category,
                attemptCount = attemptCount,
                httpCode = failureFact?.httpCode,
                causeType = failureFact?.causeType,
                source = huaweiFact?.source,
                hmsCategory = huaweiFact?.category?.name,
                hmsResultCode = huaweiFact?.resultCode,
                hmsAvailable = huaweiFact?.available,
            )
        }

        is PushTokenOperationalEvent.BackendAttemptFinished -> {
            // Phase is always BACKEND; failure fields stay null when no failure is attached.
            val failureFact = failure
            projection.copy(
                service = service,
                phase = PushTokenDeliveryPhase.BACKEND,
                result = result.name,
                origin = failureFact?.origin,
                category = failureFact?.category,
                attemptCount = attemptCount,
                httpCode = failureFact?.httpCode,
                causeType = failureFact?.causeType,
            )
        }

        is PushTokenOperationalEvent.RetryDecided -> {
            // failure is non-null for retry decisions, so origin, category, httpCode and causeType
            // are always filled.
            projection.copy(
                service = service,
                phase = phase,
                result = decision.name,
                origin = failure.origin,
                category = failure.category,
                nextAttemptAtEpochMs = nextAttemptAtEpochMs,
                attemptCount = attemptCount,
                delayMs = delayMs,
                httpCode = failure.httpCode,
                causeType = failure.causeType,
            )
        }

        is PushTokenOperationalEvent.StaleCompletionIgnored -> projection.copy(
            service = service,
            phase = phase,
            result = "REJECTED",
        )

        is PushTokenOperationalEvent.DeliveryFinalized -> {
            // Records the final status and completion time; failure fields stay null when no
            // failure is attached.
            val failureFact = failure
            projection.copy(
                service = service,
                status = status,
                completedAtEpochMs = completedAtEpochMs,
                origin = failureFact?.origin,
                category = failureFact?.category,
                httpCode = failureFact?.httpCode,
                causeType = failureFact?.causeType,
            )
        }
    }
}

/**
 * Trims, then maps null or blank input to null, e.g. "  ab " gives "ab" and "   " gives null.
 */
fun String?.normalizedIdentifier(): String? {
    val value = this?.trim()
    return value?.takeIf { it.isNotEmpty() }
}
