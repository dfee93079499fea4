/*
 * Builds one registration decision per service type, in the order given, and returns the list as
 * Any? through the function interface. When the user is not authorized, every type gets
 * NoOperation(null) and no record is read. Otherwise each type's record is read after a deadline
 * check, and one of four paths is chosen: resume a WAITING_AUTH record, reconcile an active
 * record, restart retrieval after a logout drop, or start a new generation.
 */
package com.torletor.platform.pushtoken.android.repository

import com.lansatec.core.services.api.ServicesApiType
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryPhase
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus
import com.torletor.platform.pushtoken.android.repository.PushTokenRepositoryImpl.RegistrationDecision

class PushTokenRepositoryImplAuthorizationDecisions(
    private val trigger: PushTokenOperationTrigger,
    private val impl: PushTokenRepositoryImpl,
    private val types: List<ServicesApiType>,
) : () -> Any? {
    override fun invoke(): Any? =
        if (!impl.preferencesApi.getIsAuthorized()) {
            // The mapping keeps the result the same length as types, so results still pair with
            // types by position.
            types.map { RegistrationDecision.NoOperation(null) }
        } else {
            types.map { type ->
                val current = impl.readAfterDeadlineCheck(type, trigger)
                when {
                    // WAITING_AUTH is tested first, so such a record is resumed even if isActive
                    // would also accept it.
                    current?.status == PushTokenDeliveryStatus.WAITING_AUTH -> impl.resumeWaitingAuth(current, type, trigger)
                    current != null && PushTokenRepositoryImpl.isActive(current) -> {
                        // The active record is reconciled against the current clock, and the type
                        // reports Pending without starting a new generation.
                        impl.reconcile(current, type, impl.clock.millis())
                        RegistrationDecision.Pending
                    }
                    current?.status == PushTokenDeliveryStatus.DROPPED_ON_LOGOUT -> impl.registerGeneration(type, PushTokenDeliveryPhase.RETRIEVAL, null, true, trigger)
                    else -> {
                        val uuid = impl.preferencesApi.getPushToken(type.name)
                        // A null or blank stored token starts at the RETRIEVAL phase with no
                        // token; otherwise the stored value goes straight to the BACKEND phase.
                        if (uuid.isNullOrBlank()) impl.registerGeneration(type, PushTokenDeliveryPhase.RETRIEVAL, null, true, trigger)
                        else impl.registerGeneration(type, PushTokenDeliveryPhase.BACKEND, uuid, true, trigger)
                    }
                }
            }
        }
}
