package com.torletor.platform.pushtoken.android.observability

import com.lansatec.core.services.api.ServicesApiType
import com.lansatec.core.services.api.availability.ServicesApiAvailabilityResult
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryFailureCategory
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryFailureOrigin
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryPhase
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus

sealed class PushTokenOperationalEvent(val kind: Kind) {
    abstract val generationId: String
    abstract val trigger: PushTokenOperationTrigger
    abstract val occurredAtEpochMs: Long
    abstract val serviceType: ServicesApiType

    enum class Kind {
        GENERATION_REGISTERED,
        GENERATION_SUPERSEDED,
        GENERATION_DROPPED_ON_LOGOUT,
        PROVIDER_ATTEMPT_FINISHED,
        BACKEND_ATTEMPT_FINISHED,
        RETRY_DECIDED,
        STALE_COMPLETION_IGNORED,
        DELIVERY_FINALIZED,
    }

    enum class Provider { FCM, HMS, RU_STORE }

    enum class AttemptResult { SUCCEEDED, FAILED, REJECTED, CANCELLED }

    enum class RetryDecision { SCHEDULED, WAITING_AUTH, TERMINAL, DEADLINE_EXCEEDED }

    enum class HmsAvailabilitySource { HMS, HMS_EMUI }

    data class HmsAvailability(
        val source: HmsAvailabilitySource,
        val category: ServicesApiAvailabilityResult.Category,
        val available: Boolean,
        val resultCode: Int?,
    )

    data class Failure(
        val origin: PushTokenDeliveryFailureOrigin,
        val category: PushTokenDeliveryFailureCategory,
        val httpCode: Int?,
        val causeType: String?,
    )

    object SafeCauseType {
        val CLASS_NAME_PATTERN = Regex("[A-Za-z_\$][A-Za-z0-9_.\$]*")
    }

    data class GenerationRegistered(
        override val generationId: String,
        override val trigger: PushTokenOperationTrigger,
        override val occurredAtEpochMs: Long,
        override val serviceType: ServicesApiType,
        val phase: PushTokenDeliveryPhase,
        val deadlineAtEpochMs: Long,
    ) : PushTokenOperationalEvent(Kind.GENERATION_REGISTERED)

    data class GenerationSuperseded(
        override val generationId: String,
        override val trigger: PushTokenOperationTrigger,
        override val occurredAtEpochMs: Long,
        override val serviceType: ServicesApiType,
        val previousGenerationId: String,
    ) : PushTokenOperationalEvent(Kind.GENERATION_SUPERSEDED)

    data class GenerationDroppedOnLogout(
        override val generationId: String,
        override val occurredAtEpochMs: Long,
        override val serviceType: ServicesApiType,
        val completedAtEpochMs: Long,
        override val trigger: PushTokenOperationTrigger = PushTokenOperationTrigger.LOGOUT,
    ) : PushTokenOperationalEvent(Kind.GENERATION_DROPPED_ON_LOGOUT)

    data class ProviderAttemptFinished(
        override val generationId: String,
        override val trigger: PushTokenOperationTrigger,
        override val occurredAtEpochMs: Long,
        override val serviceType: ServicesApiType,
        val provider: Provider,
        val result: AttemptResult,
        val attemptCount: Int,
        val failure: Failure?,
        val hmsAvailability: HmsAvailability?,
    ) : PushTokenOperationalEvent(Kind.PROVIDER_ATTEMPT_FINISHED)

    data class BackendAttemptFinished(
        override val generationId: String,
        override val trigger: PushTokenOperationTrigger,
        override val occurredAtEpochMs: Long,
        override val serviceType: ServicesApiType,
        val result: AttemptResult,
        val attemptCount: Int,
        val failure: Failure?,
    ) : PushTokenOperationalEvent(Kind.BACKEND_ATTEMPT_FINISHED)

    data class RetryDecided(
        override val generationId: String,
        override val trigger: PushTokenOperationTrigger,
        override val occurredAtEpochMs: Long,
        override val serviceType: ServicesApiType,
        val phase: PushTokenDeliveryPhase,
        val decision: RetryDecision,
        val attemptCount: Int,
        val baseDelayMs: Long?,
        val deadlineEpochMs: Long?,
        val failure: Failure,
    ) : PushTokenOperationalEvent(Kind.RETRY_DECIDED)

    data class StaleCompletionIgnored(
        override val generationId: String,
        override val trigger: PushTokenOperationTrigger,
        override val occurredAtEpochMs: Long,
        override val serviceType: ServicesApiType,
        val phase: PushTokenDeliveryPhase,
    ) : PushTokenOperationalEvent(Kind.STALE_COMPLETION_IGNORED)

    internal data class DeliveryFinalized(
        override val generationId: String,
        override val trigger: PushTokenOperationTrigger,
        override val occurredAtEpochMs: Long,
        override val serviceType: ServicesApiType,
        val status: PushTokenDeliveryStatus,
        val completedAtEpochMs: Long,
        val failure: Failure?,
    ) : PushTokenOperationalEvent(Kind.DELIVERY_FINALIZED)
}
