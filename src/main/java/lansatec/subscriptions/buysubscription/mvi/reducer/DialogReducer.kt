/*
 * Shows and hides the change-account and notification alerts by setting flags in
 * BuySubscriptionState. Opening the change-account dialog also stages the pending account in
 * accountToChange. That account survives closing only when the effect says the dialog was
 * accepted. BankAccountsReducer clears it after the change succeeds or fails.
 */
package lansatec.subscriptions.buysubscription.mvi.reducer

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState

internal object DialogReducer : Function2<BuySubscriptionEffect.Dialog, BuySubscriptionState, BuySubscriptionState> {
    override fun invoke(effect: BuySubscriptionEffect.Dialog, state: BuySubscriptionState): BuySubscriptionState {
        return when (effect) {
            is BuySubscriptionEffect.Dialog.ShowChangeAccountDialog -> {
                // Opening replaces any account staged earlier with the one carried by the effect.
                state.copy(
                    accountToChange = effect.accountToChange,
                    selectedAccountName = effect.selectedAccountName,
                    isShowChangeAccountAlert = true
                )
            }

            BuySubscriptionEffect.Dialog.ShowNotificationsAlert -> {
                state.copy(
                    isShowNotificationAlert = true
                )
            }

            BuySubscriptionEffect.Dialog.HideNotificationsAlert -> {
                state.copy(
                    isShowNotificationAlert = false
                )
            }

            is BuySubscriptionEffect.Dialog.CloseChangeAccountDialog -> {
                // For example, with accountToChange = X, an accepted close keeps X for the
                // following change, while a declined close sets it to null. The alert is hidden in
                // both cases.
                state.copy(
                    accountToChange = if (effect.isAccepted) {
                        state.accountToChange
                    } else {
                        null
                    },
                    isShowChangeAccountAlert = false
                )
            }
        }
    }
}
