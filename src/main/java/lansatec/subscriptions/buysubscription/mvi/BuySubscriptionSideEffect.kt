/*
 * One-off actions the screen carries out, sent through the model's shared flow instead of being
 * kept in state.
 */
package lansatec.subscriptions.buysubscription.mvi

sealed interface BuySubscriptionSideEffect {

    data class OpenSberbank(val sbolInvoiceId: String) : BuySubscriptionSideEffect
}
