/*
 * Suspending wrapper that passes its stored type, generation id and trigger to drainLocked and
 * returns that call's result unchanged.
 */
package com.torletor.platform.pushtoken.android.repository

import com.lansatec.core.services.api.ServicesApiType
import com.torletor.platform.pushtoken.PushTokenOperationTrigger

class PushTokenRepositoryImplDrainForOutcome(
    private val impl: PushTokenRepositoryImpl,
    private val servicesApiType: ServicesApiType,
    private val expectedGenerationId: String?,
    private val trigger: PushTokenOperationTrigger,
) {
    suspend operator fun invoke(): Any? =
        impl.drainLocked(servicesApiType, expectedGenerationId, trigger)
}
