/*
 * Folds each screen Effect into the next State as a pure function. Navigation effects and Init
 * return the state unchanged, and every other effect returns a copy with only a few flags or
 * loaded values replaced. Load sets isLoading, and any payment result clears it along with
 * isFirstTimeLoading. The cancel flow toggles the bottom sheet flag and the overlay loader.
 */
package lansatec.subscriptions.subscriptionmanagement.mvi.reducer

import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore.Effect
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore.State

/**
 * Implements the function type so it can be passed wherever an (Effect, State) -> State is
 * expected. The when has no else branch, so every Effect subtype must be listed here for this to
 * compile.
 */
internal class SubscriptionManagementReducer : (Effect, State) -> State {
    override fun invoke(effect: Effect, state: State): State {
        return when (effect) {
            Effect.Init,
            Effect.Navigation.Back,
            Effect.Navigation.GoToPaymentMethods,
            Effect.Navigation.GoToOtherSubscriptions -> state
            Effect.PaymentInfo.Load -> state.copy(isLoading = true)
            is Effect.PaymentInfo.MainSubscriptionLoaded -> {
                state.copy(
                    isLoading = false,
                    isFirstTimeLoading = false,
                    isPaymentTypeError = false,
                    mainPaymentSubscription = effect.mainSubscription
                )
            }
            is Effect.PaymentInfo.PaymentServiceLoaded -> {
                state.copy(
                    isLoading = false,
                    isFirstTimeLoading = false,
                    isPaymentTypeError = false,
                    defaultBinding = effect.defaultBinding
                )
            }
            is Effect.PaymentInfo.LoadFailed -> {
                state.copy(isLoading = false, isFirstTimeLoading = false, isPaymentTypeError = true)
            }
            is Effect.Inited -> state.copy(otherSubscriptionAvailable = effect.otherSubscriptionButtonAvailable)
            Effect.CancelSubscription.CancelSubscriptionButtonClick -> state.copy(cancelSubscriptionBottomSheetShown = true)
            Effect.CancelSubscription.CancelSubscriptionBottomSheetHide -> state.copy(cancelSubscriptionBottomSheetShown = false)
            // Only the overlay loader is raised here; cancelSubscriptionBottomSheetShown keeps
            // whatever value it had.
            Effect.CancelSubscription.CancelSubscriptionConfirmClick -> state.copy(showOverlayLoader = true)
            Effect.CancelSubscription.CancelSucceed -> state.copy(showOverlayLoader = false)
            is Effect.CancelSubscription.CancelFailed -> state.copy(showOverlayLoader = false)
        }
    }
}
