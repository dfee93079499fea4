/*
 * Radio-button select action for an account row: it passes the account's id and name to the
 * callback only when a different account is currently selected.
 */
package lansatec.subscriptions.buysubscription.view

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState

internal class AccountSelectLambda(
    private val state: BuySubscriptionViewState,
    private val account: BuySubscriptionViewState.BankAccount,
    private val lambda: (String, String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (state.selectedAccountId != account.id) {
            lambda.invoke(account.id, account.name)
        }
    }
}
