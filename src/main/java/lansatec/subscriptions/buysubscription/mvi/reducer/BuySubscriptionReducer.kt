/*
 * Top-level reducer that either passes each BuySubscriptionEffect to a group reducer or applies it
 * to the state directly. Navigation, Dialog, BankAccounts and PaymentService effects go to their
 * own objects with the same two arguments. The remaining effects set the offer-loading,
 * public-offer checkbox and payment flags here. Push and OnResume return the incoming state
 * instance unchanged.
 */
package lansatec.subscriptions.buysubscription.mvi.reducer

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState

internal object BuySubscriptionReducer : Function2<BuySubscriptionEffect, BuySubscriptionState, BuySubscriptionState> {
    override fun invoke(effect: BuySubscriptionEffect, state: BuySubscriptionState): BuySubscriptionState {
        return when (effect) {
            is BuySubscriptionEffect.Navigation -> {
                NavigationReducer(effect, state)
            }
            is BuySubscriptionEffect.Dialog -> {
                DialogReducer(effect, state)
            }
            is BuySubscriptionEffect.BankAccounts -> {
                BankAccountsReducer(effect, state)
            }
            is BuySubscriptionEffect.PaymentService -> {
                PaymentServiceReducer(effect, state)
            }

            is BuySubscriptionEffect.Push -> {
                // Returns the incoming instance itself, not a copy.
                state
            }

            is BuySubscriptionEffect.PublicOfferCheck -> {
                // The checkbox value from the effect replaces the stored one directly, whatever it
                // was before.
                state.copy(
                    isPublicOfferAccepted = effect.isChecked
                )
            }

            // LoadOfferFailed clears this loader, and so does Navigation.ToPublicOffer.
            BuySubscriptionEffect.LoadPublicOffer -> {
                state.copy(
                    isOfferLoading = true
                )
            }

            // Sets the same lock and progress pair as CreateBankAccount. BuySubscriptionFailed or
            // Navigation.ChooseBank clears them.
            BuySubscriptionEffect.BuySubscription -> {
                state.copy(
                    isLockScreenInteraction = true,
                    isPaymentInProgress = true
                )
            }

            is BuySubscriptionEffect.BuySubscriptionFailed -> {
                state.copy(
                    isLockScreenInteraction = false,
                    isPaymentInProgress = false
                )
            }

            is BuySubscriptionEffect.LoadOfferFailed -> {
                state.copy(
                    isOfferLoading = false
                )
            }

            is BuySubscriptionEffect.OnResume -> {
                state
            }
        }
    }
}
