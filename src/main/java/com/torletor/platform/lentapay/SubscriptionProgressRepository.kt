/*
 * Contract for storing and reading the nullable id of a subscription in progress.
 */
package com.torletor.platform.lentapay

interface SubscriptionProgressRepository {
    val subscriptionId: String?

    fun setSubscriptionInProgressId(subscriptionId: String?)
}
