/*
 * Defines the effects the subscription edit list store handles: one effect carries a new
 * subscription list, and the rest are navigation effects.
 */
package com.torletor.platform.lentapay.subscriptioneditlist.mvi

import com.torletor.platform.lentapay.entity.SubscriptionsList

sealed interface SubscriptionEditListEffect {

    data class SubscriptionsChandeg(
        val subscriptionList: List<SubscriptionsList.Subscription>,
    ) : SubscriptionEditListEffect

    /**
     * As a nested sealed type, all navigation effects can be matched as one case in a when.
     */
    sealed interface Navigation : SubscriptionEditListEffect {
        object Ready : Navigation

        object Back : Navigation

        data class Change(val accountId: String, val accountTitle: String) : Navigation
    }
}
