/*
 * Keeps the subscription-details screen state in step with store effects by returning an updated
 * copy of State. Loading a public offer raises isOfferLoading, and navigating to the offer or a
 * failure clears it. Bottom-sheet effects toggle its visibility.
 */
package lansatec.subscriptions.subscriptiondetails.mvi.reducer

import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore.Effect
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore.State

class SubscriptionDetailsReducer : (Effect, State) -> State? {

    override fun invoke(effect: Effect, state: State): State? = when (effect) {
        is Effect.Navigation.ToPublicOffer -> state.copy(isOfferLoading = false)
        is Effect.Navigation, Effect.OnResume -> state
        Effect.PublicOffer.GetOffer -> state.copy(isOfferLoading = true)
        is Effect.PublicOffer.OfferFailed -> state.copy(isOfferLoading = false)
        is Effect.DetailedConditionsBottomSheet.Show -> state.copy(detailedConditionsBottomSheetIsShow = true)
        is Effect.DetailedConditionsBottomSheet.Hide -> state.copy(detailedConditionsBottomSheetIsShow = false)
    }
}
