/*
 * Binding-row click that calls onSelect with the item's id and payment type id only when not in
 * edit mode and the item isn't already selected.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewState

internal class BindingItemGuardedClickLambda(private val isEditMode: Boolean, private val item: SubscriptionPaymentMethodViewState.BindingItem, private val onSelect: (String, Int?) -> Unit) : Function0<Unit> {
    override fun invoke() {
        if (!isEditMode && !item.isSelected) {
            var paymentTypeId = item.paymentTypeId
            onSelect(item.id, paymentTypeId)
        }
    }
}
