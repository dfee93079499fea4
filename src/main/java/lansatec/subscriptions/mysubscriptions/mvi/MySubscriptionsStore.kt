/*
 * Defines the screen's State, which holds the subscriptions to show, and its only Effects: going
 * back or opening a subscription by identifier.
 */
package lansatec.subscriptions.mysubscriptions.mvi

import com.torletor.platform.entity.coupons.Subscription

object MySubscriptionsStore {

    data class State(
        val actualSubscriptions: List<Subscription>
    )

    sealed class Effect {

        sealed class Navigation : Effect() {
            object Back: Navigation()
            data class GoToSubscription(val uniqueIdentifier: String): Navigation()
        }
    }
}
