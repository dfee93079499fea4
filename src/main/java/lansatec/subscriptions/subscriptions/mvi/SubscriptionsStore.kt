package lansatec.subscriptions.subscriptions.mvi

import com.torletor.platform.entity.coupons.Subscription

val IN_PROGRESS_STATUSES = setOf(
    Subscription.Data.Subscription.Status.PAYMENT_IN_PROGRESS,
    Subscription.Data.Subscription.Status.AUTO_PROLONGATION_IN_PROGRESS
)

/**
 * A null list counts as empty. A null nested subscription or status never matches, so such entries
 * never keep polling alive.
 */
fun hasInProgressSubscription(
    actualSubscriptions: List<Subscription>?
): Boolean = actualSubscriptions.orEmpty().any {
    it.data.subscription?.status in IN_PROGRESS_STATUSES
}
