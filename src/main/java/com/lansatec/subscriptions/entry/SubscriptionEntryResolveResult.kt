/*
 * Data class pairing a matched subscription with its content guid and source.
 */
package com.lansatec.subscriptions.entry

import com.torletor.platform.entity.coupons.Subscription

data class SubscriptionEntryResolveResult(
    val subscription: Subscription,
    val contentGuid: String,
    val source: SubscriptionEntrySource
)
