/*
 * Mutable holder for loaded subscriptions and one pending open; @Volatile makes each field's
 * writes visible across threads, independently.
 */
package com.lansatec.subscriptions.entry

import com.lansatec.subscriptions.entity.SubscriptionsUser

class SubscriptionEntrySubscriptionsCache {
    @Volatile
    var subscriptionsUser: SubscriptionsUser? = null

    @Volatile
    var pendingOpen: PendingOpen? = null

    data class PendingOpen(
        val link: String,
        val source: SubscriptionEntrySource
    )
}
