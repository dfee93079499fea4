/*
 * Holds one push-token operational event as an immutable value record. It combines a required core
 * (kind, generation, trigger, time, application and store) with optional delivery, failure,
 * scheduling, HMS-availability and user or device details.
 */
package ru.talrolor.crashlytics

import com.lansatec.core.services.api.ServicesApiType
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryFailureCategory
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryFailureOrigin
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryPhase
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalEvent

/**
 * The first seven properties are needed for every instance. Every later property defaults to null,
 * so a caller sets only the fields that apply to the event at hand. As a data class, it gets
 * equals, hashCode, toString and copy built from every property, including those left null, so two
 * events match only if all fields match.
 */
internal data class SentryPushTokenOperationalEvent(
    val kind: PushTokenOperationalEvent.Kind,
    val generationId: String,
    val trigger: PushTokenOperationTrigger,
    val occurredAtEpochMs: Long,
    val applicationPackage: String,
    val application: String,
    val store: String,
    val hmsApplicationAlias: String? = null,
    val service: ServicesApiType? = null,
    val provider: PushTokenOperationalEvent.Provider? = null,
    val phase: PushTokenDeliveryPhase? = null,
    val status: PushTokenDeliveryStatus? = null,
    val result: String? = null,
    val failureOrigin: PushTokenDeliveryFailureOrigin? = null,
    val failureCategory: PushTokenDeliveryFailureCategory? = null,
    val supersededGenerationId: String? = null,
    val deadlineAtEpochMs: Long? = null,
    val completedAtEpochMs: Long? = null,
    val nextAttemptAtEpochMs: Long? = null,
    val attemptCount: Int? = null,
    val delayMs: Long? = null,
    val httpCode: Int? = null,
    val safeCauseType: String? = null,
    val hmsSource: PushTokenOperationalEvent.HmsAvailabilitySource? = null,
    val hmsCategory: String? = null,
    val hmsResultCode: Int? = null,
    val hmsAvailable: Boolean? = null,
    val userCardNumber: String? = null,
    val userLogin: String? = null,
    val deviceId: String? = null,
)
