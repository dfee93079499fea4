/*
 * Applies bank-account effects to BuySubscriptionState, each time returning a copy with only the
 * touched fields changed. Load, fetch and failure effects set the loading indicators and the
 * shared error. Change and create effects set the screen lock and the payment-progress flag.
 * BuySubscriptionReducer sends every BankAccounts effect here, and because the when is used as an
 * expression it has to cover every subtype.
 */
package lansatec.subscriptions.buysubscription.mvi.reducer

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState

internal object BankAccountsReducer : Function2<BuySubscriptionEffect.BankAccounts, BuySubscriptionState, BuySubscriptionState> {
    override fun invoke(effect: BuySubscriptionEffect.BankAccounts, state: BuySubscriptionState): BuySubscriptionState {
        return when (effect) {
            BuySubscriptionEffect.BankAccounts.GetBankAccounts -> {
                // After a failed load the reload indicator is shown instead of the initial one
                state.copy(
                    isContentLoading = state.error == null,
                    isErrorLoading = state.error != null
                )
            }

            is BuySubscriptionEffect.BankAccounts.BankAccountsFetched -> {
                // The account flagged isMain is selected. If no account is flagged or the list is
                // empty, the previous selection is kept. For example, accounts [A, B(isMain)]
                // select B's id, while [A, B] keep the old id.
                val selectedBank =
                    effect.bankAccounts.firstOrNull { it.isMain }?.id ?: state.selectedAccountId
                // A successful fetch clears any earlier error, so the next GetBankAccounts shows
                // the initial loader again.
                state.copy(
                    isContentLoading = false,
                    error = null,
                    isErrorLoading = false,
                    bankAccounts = effect.bankAccounts,
                    selectedAccountId = selectedBank
                )
            }

            is BuySubscriptionEffect.BankAccounts.BankAccountsFailed -> {
                // The error is stored while the current account list is kept, and both loaders are
                // cleared.
                state.copy(
                    isContentLoading = false,
                    error = effect.error,
                    isErrorLoading = false
                )
            }

            // The screen stays locked until BankAccountChanged or BankAccountChangeFailed releases
            // it.
            BuySubscriptionEffect.BankAccounts.ChangeBankAccount -> {
                state.copy(
                    isLockScreenInteraction = true
                )
            }

            is BuySubscriptionEffect.BankAccounts.BankAccountChanged -> {
                // accountToChange was staged by the change-account dialog. It is cleared here and
                // on failure, so a finished request leaves nothing pending.
                state.copy(
                    selectedAccountId = effect.accountId,
                    accountToChange = null,
                    error = null,
                    isLockScreenInteraction = false
                )
            }

            is BuySubscriptionEffect.BankAccounts.BankAccountChangeFailed -> {
                // On failure the selected account and any stored error stay as they were.
                state.copy(
                    accountToChange = null,
                    isLockScreenInteraction = false
                )
            }

            // CreateBankAccountFailed clears both flags, and so does Navigation.ChooseBank.
            BuySubscriptionEffect.BankAccounts.CreateBankAccount -> {
                state.copy(
                    isLockScreenInteraction = true,
                    isPaymentInProgress = true
                )
            }

            is BuySubscriptionEffect.BankAccounts.CreateBankAccountFailed -> {
                state.copy(
                    isLockScreenInteraction = false,
                    isPaymentInProgress = false
                )
            }

            // Success leaves both flags set. In these reducers, only CreateBankAccountFailed,
            // BuySubscriptionFailed, Navigation.ChooseBank and the BankAccountChanged or
            // BankAccountChangeFailed effects (lock only) clear them.
            BuySubscriptionEffect.BankAccounts.CreateBankAccountSuccess -> {
                state.copy(
                    isLockScreenInteraction = true,
                    isPaymentInProgress = true
                )
            }
        }
    }
}
