@file:JvmName("PaymentStartScreenKt")

package com.torletor.platform.cart

import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource

/**
 * Exhaustive with no else branch, so adding a PaymentStartScreen value breaks compilation until it
 * is given an analytics source here.
 */
internal fun PaymentStartScreen.toPaymentMethodAnalyticsSource(): PaymentMethodAnalyticsSource = when (this) {
    PaymentStartScreen.Profile -> PaymentMethodAnalyticsSource.PROFILE

    // Both ways into checkout report the same source; only the step 3 entry gets its own.
    PaymentStartScreen.CartToCheckout,
    PaymentStartScreen.Checkout,
    -> PaymentMethodAnalyticsSource.CHECKOUT

    PaymentStartScreen.CheckoutToStep3 -> PaymentMethodAnalyticsSource.CHECKOUT_STEP_3
    PaymentStartScreen.OrderHistory -> PaymentMethodAnalyticsSource.HISTORY
    PaymentStartScreen.OrderStatus -> PaymentMethodAnalyticsSource.ORDER_STATUS
    PaymentStartScreen.OrderCard -> PaymentMethodAnalyticsSource.ORDER
    PaymentStartScreen.OneCard -> PaymentMethodAnalyticsSource.CARD_ONE
    PaymentStartScreen.LentaPay -> PaymentMethodAnalyticsSource.LENTA_PAY
    PaymentStartScreen.Subscriptions -> PaymentMethodAnalyticsSource.SUBSCRIPTIONS
    // The four single-action payment method screens all report as edit mode.
    PaymentStartScreen.EditPaymentMethodOnly,
    PaymentStartScreen.AddPaymentMethodOnly,
    PaymentStartScreen.ChangePaymentMethodOnly,
    PaymentStartScreen.DeletePaymentMethodOnly,
    -> PaymentMethodAnalyticsSource.EDIT_MODE
}
