/*
 * Click handler for a binding row: it passes the item's id and nullable payment type id to
 * onSelect, but only if the item isn't already selected.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState

internal class BindingItemClickLambda(private val item: SubscriptionPaymentMethodViewState.BindingItem, private val onSelect: (String, Int?) -> Unit) : Function0<Unit> {
    override fun invoke() {
        if (!item.isSelected) {
            var paymentTypeId = item.paymentTypeId
            onSelect(item.id, paymentTypeId)
        }
    }
}
