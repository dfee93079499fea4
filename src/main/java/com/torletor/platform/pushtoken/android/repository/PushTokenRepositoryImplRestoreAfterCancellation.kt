/*
 * Settles a delivery record left in the attempting state after its attempt was cancelled. If the
 * deadline has passed, the attempt is reported as cancelled and handed to expireOrRecover.
 * Otherwise a failure cause is chosen, and the record is either rescheduled for retry through a
 * compare-and-set or terminalized with an outcome derived from that cause.
 */
package com.torletor.platform.pushtoken.android.repository

import com.lansatec.core.services.api.ServicesApiType
import com.torletor.platform.pushtoken.PushTokenOperationTrigger
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryRecord
import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus
import com.torletor.platform.pushtoken.android.observability.PushTokenOperationalEvent

class PushTokenRepositoryImplRestoreAfterCancellation(
    private val impl: PushTokenRepositoryImpl,
    private val attempting: PushTokenDeliveryRecord,
    private val servicesApiType: ServicesApiType,
    private val trigger: PushTokenOperationTrigger,
    private val preAttempt: PushTokenDeliveryRecord,
) {
    operator fun invoke() {
        val now = impl.clock.millis()
        // A deadline equal to now counts as passed.
        if (now >= attempting.deadlineAtEpochMs) {
            impl.emitAttemptFinished(attempting, servicesApiType, trigger, PushTokenOperationalEvent.AttemptResult.CANCELLED)
            impl.expireOrRecover(attempting, servicesApiType, now, trigger)
        } else {
            // The failure stored before the attempt wins; otherwise the cause is built from the
            // attempting record.
            val cause = preAttempt.lastFailure ?: PushTokenRepositoryImpl.interruptedFailure(attempting)
            val attemptCount = PushTokenRepositoryImpl.attemptCount(attempting)
            // Retry right away while attempts remain and the deadline has not passed
            if (attemptCount >= 0 && attemptCount < 5 && now < attempting.deadlineAtEpochMs) {
                val scheduled = attempting.copy(
                    status = PushTokenDeliveryStatus.RETRY_SCHEDULED,
                    updatedAtEpochMs = now,
                    lastFailure = cause,
                )
                // The write succeeds only if the stored record still equals attempting. When it
                // fails, something else changed the record, so nothing is written and the attempt
                // is reported REJECTED and stale.
                if (impl.deliveryStorage.compareAndSet(
                        servicesApiType,
                        attempting,
                        scheduled,
                    )
                ) {
                    impl.emitAttemptFinished(attempting, servicesApiType, trigger, PushTokenOperationalEvent.AttemptResult.CANCELLED)
                    impl.emitRetryDecision(
                        scheduled,
                        servicesApiType,
                        trigger,
                        PushTokenOperationalEvent.RetryDecision.SCHEDULED,
                        0,
                        cause,
                    )
                    // Reconcile runs on the newly stored RETRY_SCHEDULED record, not on the old
                    // attempting record.
                    impl.reconcile(scheduled, servicesApiType, now)
                } else {
                    impl.emitAttemptFinished(attempting, servicesApiType, trigger, PushTokenOperationalEvent.AttemptResult.REJECTED)
                    impl.emitStale(attempting, servicesApiType, trigger)
                }
            } else {
                impl.terminalize(
                    attempting,
                    servicesApiType,
                    cause,
                    PushTokenRepositoryImpl.outcomeFromFailure(cause, servicesApiType),
                    now,
                    trigger,
                )
            }
        }
    }
}
