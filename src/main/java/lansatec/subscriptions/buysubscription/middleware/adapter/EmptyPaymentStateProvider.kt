/*
 * Supplies a PaymentState from emptyPaymentState, ignoring the buy subscription state it is given;
 * that helper lives in the subscription payment method adapter package.
 */
package lansatec.subscriptions.buysubscription.middleware.adapter

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState

import com.torletor.platform.cart.android.payment.PaymentState
import lansatec.subscriptions.subscriptionpaymentmethod.middleware.adapter.emptyPaymentState

internal class EmptyPaymentStateProvider : (BuySubscriptionState) -> PaymentState {
    override fun invoke(state: BuySubscriptionState): PaymentState = emptyPaymentState()
}
