/*
 * Maps a list index to the id of the binding at that index in state.bindings, serving as the
 * lazy-list item key; an out-of-range index throws.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState

internal class BindingIdLambda(private val state: SubscriptionPaymentMethodViewState) : Function1<Int, String> {
    override fun invoke(index: Int): String {
        return state.bindings[index].id
    }
}
