/*
 * Holds the subscription banner flag, an optional active subscription and an optional snackbar
 * error.
 */
package com.lansatec.cardnumberone.card.viewstate

data class SubscriptionsViewState(
    val subscriptionBannerIsVisible: Boolean,
    val activeSubscription: ActiveSubscriptionViewState?,
    val snackbarError: String?
)
