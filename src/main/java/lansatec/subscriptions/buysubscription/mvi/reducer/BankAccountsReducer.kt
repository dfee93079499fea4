package lansatec.subscriptions.buysubscription.mvi.reducer

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState

/**
 * Maps bank-account effects to a new state copy. The original state is never modified.
 */
internal object BankAccountsReducer : Function2<BuySubscriptionEffect.BankAccounts, BuySubscriptionState, BuySubscriptionState> {
    override fun invoke(effect: BuySubscriptionEffect.BankAccounts, state: BuySubscriptionState): BuySubscriptionState {
        return when (effect) {
            BuySubscriptionEffect.BankAccounts.GetBankAccounts -> {
                // After a failed load the reload indicator is shown instead of the initial one
                state.copy(
                    isInitialLoading = state.error == null,
                    isReloading = state.error != null
                )
            }

            is BuySubscriptionEffect.BankAccounts.BankAccountsFetched -> {
                // The account flagged isMain wins. If none is flagged, the previous selection is
                // kept, even if that id is absent from the new list.
                val selectedBank =
                    effect.bankAccounts.firstOrNull { it.isMain }?.id ?: state.selectedAccountId
                // A successful fetch clears any earlier error and both loading flags.
                state.copy(
                    isInitialLoading = false,
                    error = null,
                    isReloading = false,
                    bankAccounts = effect.bankAccounts,
                    selectedAccountId = selectedBank
                )
            }

            is BuySubscriptionEffect.BankAccounts.BankAccountsFailed -> {
                // bankAccounts is left untouched, so a failed reload keeps the previously loaded
                // list.
                state.copy(
                    isInitialLoading = false,
                    error = effect.error,
                    isReloading = false
                )
            }

            // isBusy stays true until BankAccountChanged or BankAccountChangeFailed arrives.
            BuySubscriptionEffect.BankAccounts.ChangeBankAccount -> {
                state.copy(
                    isBusy = true
                )
            }

            is BuySubscriptionEffect.BankAccounts.BankAccountChanged -> {
                state.copy(
                    selectedAccountId = effect.accountId,
                    accountToChange = null,
                    error = null,
                    isBusy = false
                )
            }

            is BuySubscriptionEffect.BankAccounts.BankAccountChangeFailed -> {
                // Only the pending change is dropped. selectedAccountId and error keep their
                // values.
                state.copy(
                    accountToChange = null,
                    isBusy = false
                )
            }

            BuySubscriptionEffect.BankAccounts.CreateBankAccount -> {
                state.copy(
                    isBusy = true,
                    isBottomLoading = true
                )
            }

            is BuySubscriptionEffect.BankAccounts.CreateBankAccountFailed -> {
                state.copy(
                    isBusy = false,
                    isBottomLoading = false
                )
            }

            // Busy and bottom loading stay on after success. Navigation.ChooseBank is what clears
            // them.
            BuySubscriptionEffect.BankAccounts.CreateBankAccountSuccess -> {
                state.copy(
                    isBusy = true,
                    isBottomLoading = true
                )
            }
        }
    }
}
