/*
 * Holds the subscription list, the only data in the edit list's state.
 */
package com.torletor.platform.lentapay.subscriptioneditlist.mvi

import com.torletor.platform.lentapay.entity.SubscriptionsList

data class SubscriptionEditListState(
    val subscriptionList: List<SubscriptionsList.Subscription>,
)
