package lansatec.subscriptions.buysubscription.middleware.adapter

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState

import com.torletor.platform.cart.android.payment.PaymentState

/**
 * Ignores the screen state; every call returns emptyPaymentState().
 */
internal class EmptyPaymentStateProvider : (BuySubscriptionState) -> PaymentState {
    override fun invoke(state: BuySubscriptionState): PaymentState = emptyPaymentState()
}
