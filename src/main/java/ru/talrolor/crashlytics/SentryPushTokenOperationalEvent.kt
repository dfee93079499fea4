package ru.talrolor.crashlytics

import com.lansatec.core.services.api.ServicesApiType
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryFailureCategory
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryFailureOrigin
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryPhase
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalEvent

/**
 * Flat record of one push-token operational event. Only kind, generationId, trigger,
 * occurredAtEpochMs and the three application fields are required; every other field may be null.
 * As a data class, its equality and generated toString cover every property, including
 * userCardNumber, userLogin and deviceId.
 */
internal data class SentryPushTokenOperationalEvent(
    val kind: PushTokenOperationalEvent.Kind,
    val generationId: String,
    val trigger: PushTokenOperationTrigger,
    val occurredAtEpochMs: Long,
    val applicationPackage: String,
    val application: String,
    val store: String,
    val hmsApplicationAlias: String?,
    val service: ServicesApiType?,
    val provider: PushTokenOperationalEvent.Provider?,
    val phase: PushTokenDeliveryPhase?,
    val status: PushTokenDeliveryStatus?,
    val result: String?,
    val failureOrigin: PushTokenDeliveryFailureOrigin?,
    val failureCategory: PushTokenDeliveryFailureCategory?,
    val supersededGenerationId: String?,
    val deadlineAtEpochMs: Long?,
    val completedAtEpochMs: Long?,
    val nextAttemptAtEpochMs: Long?,
    val attemptCount: Int?,
    val delayMs: Long?,
    val httpCode: Int?,
    val safeCauseType: String?,
    val hmsSource: PushTokenOperationalEvent.HmsAvailabilitySource?,
    val hmsCategory: String?,
    val hmsResultCode: Int?,
    val hmsAvailable: Boolean?,
    val userCardNumber: String?,
    val userLogin: String?,
    val deviceId: String?,
)
