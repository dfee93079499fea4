/*
 * Applies payment-service effects: loading, fetching and failing payment methods, choosing a
 * binding, and showing or hiding the add-method sheet. Unlike the other reducers, its branches
 * return early. Any case without a return falls through to the last line, which returns the state
 * unchanged. Nested PaymentEffect values only move the add-method sheet flag.
 */
package lansatec.subscriptions.buysubscription.mvi.reducer

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState
import com.torletor.platform.cart.android.payment.PaymentEffect

internal object PaymentServiceReducer : Function2<BuySubscriptionEffect.PaymentService, BuySubscriptionState, BuySubscriptionState> {
    override fun invoke(effect: BuySubscriptionEffect.PaymentService, state: BuySubscriptionState): BuySubscriptionState {
        when (effect) {
            // Picks the loader from the error field shared with the bank-account loads, so an
            // earlier failure from either source shows the reload indicator.
            BuySubscriptionEffect.PaymentService.GetMethods -> {
                return state.copy(
                    isContentLoading = state.error == null,
                    isErrorLoading = state.error != null
                )
            }
            is BuySubscriptionEffect.PaymentService.MethodsFetched -> {
                // New bindings reset the selected binding to null, so no id from the old list
                // stays selected.
                return state.copy(
                    isContentLoading = false,
                    error = null,
                    isErrorLoading = false,
                    paymentServiceBindings = effect.bindings,
                    paymentServicePaymentTypes = effect.paymentTypes,
                    selectedPaymentServiceBindingId = null
                )
            }
            is BuySubscriptionEffect.PaymentService.MethodsFailed -> {
                // The shared error field is set, so the next GetBankAccounts also takes the reload
                // path.
                return state.copy(
                    isContentLoading = false,
                    error = effect.error,
                    isErrorLoading = false
                )
            }
            is BuySubscriptionEffect.PaymentService.SelectBinding -> {
                // Choosing the id that is already selected skips this return and yields the same
                // state instance.
                if (state.selectedPaymentServiceBindingId != effect.bindingId) {
                    return state.copy(
                        selectedPaymentServiceBindingId = effect.bindingId
                    )
                }
            }
            BuySubscriptionEffect.PaymentService.ShowAddMethodSheet -> {
                return state.copy(
                    isPaymentServiceAddMethodSheetShown = true
                )
            }
            BuySubscriptionEffect.PaymentService.HideAddMethodSheet -> {
                return state.copy(
                    isPaymentServiceAddMethodSheetShown = false
                )
            }
            is BuySubscriptionEffect.PaymentService.BindingEffect -> {
                // Only sheet-related payment effects change the state; any other PaymentEffect
                // goes to the else branch.
                when (val paymentEffect = effect.paymentEffect) {
                    is PaymentEffect.OpenOrCloseBottomSheet -> {
                        return state.copy(
                            isPaymentServiceAddMethodSheetShown = paymentEffect.isOpen
                        )
                    }
                    PaymentEffect.NewPayment.Add.TaldaVel,
                    PaymentEffect.NewPayment.Add.Sbp,
                    PaymentEffect.NewPayment.Add.Card -> {
                        // Choosing TaldaVel, Sbp or Card closes the add-method sheet.
                        return state.copy(
                            isPaymentServiceAddMethodSheetShown = false
                        )
                    }
                    else -> Unit
                }
            }
        }
        // Reached only by a repeat SelectBinding and by any PaymentEffect that has no branch of
        // its own.
        return state
    }
}
