/*
 * Side effects carried by the model's sideEffectFlow; OpenSberbank holds an invoice id.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.mvi

sealed class SubscriptionPaymentMethodSideEffect {
    data class OpenSberbank(val sbolInvoiceId: String) : SubscriptionPaymentMethodSideEffect()
}
