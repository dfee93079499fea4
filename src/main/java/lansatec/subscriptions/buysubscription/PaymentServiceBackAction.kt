/*
 * Back handler for the purchase screen: while the add-payment-method sheet is open in the
 * payment-service flow, back closes that sheet, and otherwise it navigates back.
 */
package lansatec.subscriptions.buysubscription

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect

import androidx.compose.runtime.MutableState

class PaymentServiceBackAction(
    private val state: BuySubscriptionViewState.PaymentServiceViewState,
    private val model: BuySubscriptionViewModel,
    private val viewState: MutableState<BuySubscriptionViewState>,
) : () -> Unit {

    override fun invoke() {
        // The flow flag is read from the live holder at call time, while the sheet flag comes from
        // the snapshot given at construction.
        val expSubscriptionsPaymentService = viewState.value.expSubscriptionsPaymentService
        if (expSubscriptionsPaymentService && state.isAddPaymentMethodSheetShown) {
            model.effect(BuySubscriptionEffect.PaymentService.HideAddMethodSheet)
        } else {
            model.effect(BuySubscriptionEffect.Navigation.Back)
        }
    }
}
