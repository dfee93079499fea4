/*
 * Declares how delivery attempts are ensured or cancelled per generation, with each call passing
 * the services API to act through.
 */
package com.torletor.platform.pushtoken.android.delivery

import com.lansatec.core.services.api.ServicesApiType

interface PushTokenDeliveryScheduler {
    fun ensureAttempt(
        servicesApi: ServicesApiType,
        generationId: String,
        candidateToken: String?,
        deadlineAtEpochMs: Long,
    )

    fun cancelGeneration(
        servicesApi: ServicesApiType,
        generationId: String,
    )
}
