/*
 * Unconditional binding selection: every call passes the item's id and nullable payment type id to
 * onSelect, with no check on selection or edit mode.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState

internal class BindingItemSelectLambda(private val item: SubscriptionPaymentMethodViewState.BindingItem, private val onSelect: (String, Int?) -> Unit) : Function0<Unit> {
    override fun invoke() {
        var paymentTypeId = item.paymentTypeId
        onSelect(item.id, paymentTypeId)
    }
}
