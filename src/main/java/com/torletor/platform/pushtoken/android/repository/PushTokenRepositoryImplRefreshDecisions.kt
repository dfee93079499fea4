/*
 * Builds one refresh decision per service type, with no authorization check. Waiting and active
 * records take the same paths as in the authorization decisions. Any other record starts a new
 * retrieval only after enough time has passed. Elapsed time is measured from the later of the
 * stored refresh time and the record's completion time. The threshold is the toggles' hour count
 * converted to milliseconds.
 */
package com.torletor.platform.pushtoken.android.repository

import com.lansatec.core.services.api.ServicesApiType
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryPhase
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus
import com.torletor.platform.pushtoken.android.repository.PushTokenRepositoryImpl.RegistrationDecision

import java.util.concurrent.TimeUnit

class PushTokenRepositoryImplRefreshDecisions(
    private val trigger: PushTokenOperationTrigger,
    private val impl: PushTokenRepositoryImpl,
    private val types: List<ServicesApiType>,
) : () -> Any? {
    override fun invoke(): Any? =
        types.map { type ->
            val current = impl.readAfterDeadlineCheck(type, trigger)
            when {
                current?.status == PushTokenDeliveryStatus.WAITING_AUTH -> impl.resumeWaitingAuth(current, type, trigger)
                current != null && PushTokenRepositoryImpl.isActive(current) -> {
                    impl.reconcile(current, type, impl.clock.millis())
                    RegistrationDecision.Pending
                }
                else -> {
                    val interval = impl.preferencesApi.getRefreshPushTokenTime(type.name)
                    // With no record, or no completion time, Long.MIN_VALUE makes maxOf pick the
                    // stored refresh time.
                    val acceptedAt = current?.completedAtEpochMs ?: Long.MIN_VALUE
                    val lastChange = maxOf(interval, acceptedAt)
                    val now = impl.clock.millis()
                    // Time since the last change; saturates at Long.MAX_VALUE on overflow
                    val elapsed = if (now <= lastChange) {
                        null
                    } else {
                        try {
                            Math.subtractExact(now, lastChange)
                        } catch (e: ArithmeticException) {
                            Long.MAX_VALUE
                        }
                    }
                    // Example: with 24 hours the threshold is 86,400,000 ms. An elapsed time of
                    // 90,000,000 ms registers a retrieval. An elapsed time exactly equal to the
                    // threshold also registers one.
                    if (elapsed == null || elapsed < TimeUnit.HOURS.toMillis(impl.togglesRepository.hoursForHardUpdateToken())) {
                        RegistrationDecision.NoOperation(null)
                    } else {
                        impl.registerGeneration(type, PushTokenDeliveryPhase.RETRIEVAL, null, true, trigger)
                    }
                }
            }
        }
}
