/*
 * Turns an effect and the current state into the next state: a SubscriptionsChandeg effect
 * replaces the whole state with one built from its subscription list.
 */
package com.torletor.platform.lentapay.subscriptioneditlist.mvi.reducer

import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListEffect
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListState

class SubscriptionEditListReducer : Function2<SubscriptionEditListEffect, SubscriptionEditListState, SubscriptionEditListState> {

    override operator fun invoke(
        effect: SubscriptionEditListEffect,
        state: SubscriptionEditListState
    ): SubscriptionEditListState =
        when (effect) {
            is SubscriptionEditListEffect.SubscriptionsChandeg ->
                SubscriptionEditListState(effect.subscriptionList)

            is SubscriptionEditListEffect.Navigation -> state
        }
}
