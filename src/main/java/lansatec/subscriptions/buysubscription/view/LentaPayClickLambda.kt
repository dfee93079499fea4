/*
 * Row tap handler for the LENTA_PAY_INDEX option: it sends that id with a null name and is skipped
 * when the option is already selected.
 */
package lansatec.subscriptions.buysubscription.view

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState

internal class LentaPayClickLambda(
    private val state: BuySubscriptionViewState,
    private val lambda: (String, String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        if ("LENTA_PAY_INDEX" != state.selectedAccountId) {
            lambda.invoke("LENTA_PAY_INDEX", null)
        }
    }
}
