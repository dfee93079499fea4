/*
 * Applies navigation effects to the state. Exit, Back and ToLentaPayInfo return it unchanged.
 * ToPublicOffer ends offer loading, and ChooseBank releases the screen lock and payment progress.
 */
package lansatec.subscriptions.buysubscription.mvi.reducer

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState

internal object NavigationReducer : Function2<BuySubscriptionEffect.Navigation, BuySubscriptionState, BuySubscriptionState> {
    override fun invoke(effect: BuySubscriptionEffect.Navigation, state: BuySubscriptionState): BuySubscriptionState {
        return when (effect) {
            BuySubscriptionEffect.Navigation.Exit,
            BuySubscriptionEffect.Navigation.Back,
            BuySubscriptionEffect.Navigation.ToLentaPayInfo -> {
                state
            }
            is BuySubscriptionEffect.Navigation.ToPublicOffer -> {
                // Clears the isOfferLoading flag that LoadPublicOffer set.
                state.copy(
                    isOfferLoading = false
                )
            }

            is BuySubscriptionEffect.Navigation.ChooseBank -> {
                // Clears the lock and progress flags that CreateBankAccount,
                // CreateBankAccountSuccess or BuySubscription left set.
                state.copy(
                    isLockScreenInteraction = false,
                    isPaymentInProgress = false
                )
            }
        }
    }
}
