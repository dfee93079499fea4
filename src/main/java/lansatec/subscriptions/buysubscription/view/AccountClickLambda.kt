/*
 * Turns a tap on an account row into a no-argument function. It passes the account's id and name
 * to the callback only when that account is not already selected.
 */
package lansatec.subscriptions.buysubscription.view

import lansatec.subscriptions.buysubscription.BuySubscriptionViewState

internal class AccountClickLambda(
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
