package lansatec.subscriptions.buysubscription.view

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState

internal class LentaPaySelectLambda(
    private val state: BuySubscriptionViewState,
    private val lambda: (String, String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Reselecting the current choice does nothing. LentaPay has no account title, so null is
        // passed.
        if ("LENTA_PAY_INDEX" != state.selectedAccountId) {
            lambda.invoke("LENTA_PAY_INDEX", null)
        }
    }
}
