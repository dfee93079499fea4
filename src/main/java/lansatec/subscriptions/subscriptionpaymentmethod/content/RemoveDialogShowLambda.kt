/*
 * Turns a remove request into a RemoveDialog.Show effect, passing the binding id and the payment
 * type id converted to a string, so 4 becomes "4".
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore

internal class RemoveDialogShowLambda(private val onEffect: (SubscriptionPaymentMethodStore.Effect) -> Unit) : Function2<String, Int, Unit> {
    override fun invoke(bindingId: String, paymentTypeId: Int) {
        onEffect(SubscriptionPaymentMethodStore.Effect.RemoveDialog.Show(bindingId, paymentTypeId.toString()))
    }
}
