/*
 * Collects four subscription statuses into one set treated as active: plain active, soon expiring,
 * soon finishing, and auto-prolongation in progress.
 */
package lansatec.subscriptions.scan

import com.torletor.platform.entity.coupons.Subscription

internal object SubscriptionScanVisibility {

    val activeStatuses = setOf(
        Subscription.Data.Subscription.Status.ACTIVE,
        Subscription.Data.Subscription.Status.SOON_WILL_BE_EXPIRED,
        Subscription.Data.Subscription.Status.SOON_WILL_BE_FINISHED,
        Subscription.Data.Subscription.Status.AUTO_PROLONGATION_IN_PROGRESS
    )
}
