/*
 * Holds the subscription items the edit list shows, kept in an immutable list that cannot be
 * changed after it is built.
 */
package com.torletor.platform.lentapay.subscriptioneditlist

import com.torletor.platform.lentapay.payment.types.viewstate.SubscriptionListItem

import kotlinx.collections.immutable.ImmutableList

data class SubscriptionEditListViewState(
    val subscriptions: ImmutableList<SubscriptionListItem>,
)
