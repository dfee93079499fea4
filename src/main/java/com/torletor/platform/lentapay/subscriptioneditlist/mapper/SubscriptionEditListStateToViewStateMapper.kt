/*
 * Turns the subscription edit list state into its view state by mapping each subscription to a
 * list item, with an Android Context used to build each item's state subtitle.
 */
package com.torletor.platform.lentapay.subscriptioneditlist.mapper

import android.content.Context
import com.torletor.platform.lentapay.payment.types.viewstate.SubscriptionListItem
import com.torletor.platform.lentapay.payment.types.viewstate.mapper.getStateSubtitle
import com.torletor.platform.lentapay.subscriptioneditlist.SubscriptionEditListViewState
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListState
import kotlinx.collections.immutable.toImmutableList

/**
 * It implements a function type, so an instance is called directly like mapper(state).
 */
class SubscriptionEditListStateToViewStateMapper(
    val context: Context
) : (SubscriptionEditListState) -> SubscriptionEditListViewState {

    /**
     * Every item gets the same fixed flags: selected and in change mode, not enabled, not loading
     * and not deactivated. An empty subscription list yields an empty immutable list.
     */
    override fun invoke(value: SubscriptionEditListState): SubscriptionEditListViewState {
        return SubscriptionEditListViewState(
            subscriptions = value.subscriptionList.map { subscription ->
                SubscriptionListItem(
                    id = subscription.id,
                    name = subscription.name,
                    image = subscription.image,
                    stateSubtitle = getStateSubtitle(context, subscription),
                    isProcessLoading = false,
                    isEnabled = false,
                    isSelected = true,
                    isChangeMode = true,
                    isDeactivated = false
                )
            }.toImmutableList()
        )
    }
}
