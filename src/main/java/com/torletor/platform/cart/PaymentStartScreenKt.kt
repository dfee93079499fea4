/*
 * Maps each PaymentStartScreen to the PaymentMethodAnalyticsSource used in analytics, and
 * @file:JvmName fixes the Java class name that holds the function. The when has no else branch, so
 * a new PaymentStartScreen constant must be mapped here or the code will not compile.
 */
@file:JvmName("PaymentStartScreenKt")

package com.torletor.platform.cart

import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource

internal fun PaymentStartScreen.toPaymentMethodAnalyticsSource(): PaymentMethodAnalyticsSource = when (this) {
    PaymentStartScreen.PROFILE -> PaymentMethodAnalyticsSource.PROFILE

    // Both checkout entry points, including the one used while creating an order, report as
    // CHECKOUT.
    PaymentStartScreen.CHECKOUT_ON_ORDER_CREATE,
    PaymentStartScreen.CHECKOUT,
    -> PaymentMethodAnalyticsSource.CHECKOUT

    PaymentStartScreen.CHECKOUT_STEP_3 -> PaymentMethodAnalyticsSource.CHECKOUT_STEP_3
    // Edit variants fall back to their plain source; for example, ORDER_EDIT_STATUS reports
    // ORDER_STATUS and ORDER_EDIT_HISTORY reports HISTORY.
    PaymentStartScreen.HISTORY, PaymentStartScreen.ORDER_EDIT_HISTORY -> PaymentMethodAnalyticsSource.HISTORY
    PaymentStartScreen.ORDER_STATUS, PaymentStartScreen.ORDER_EDIT_STATUS -> PaymentMethodAnalyticsSource.ORDER_STATUS
    PaymentStartScreen.ORDER, PaymentStartScreen.ORDER_EDIT_DETAILS -> PaymentMethodAnalyticsSource.ORDER
    PaymentStartScreen.CARD_ONE -> PaymentMethodAnalyticsSource.CARD_ONE
    PaymentStartScreen.LENTA_PAY -> PaymentMethodAnalyticsSource.LENTA_PAY
    PaymentStartScreen.SUBSCRIPTIONS -> PaymentMethodAnalyticsSource.SUBSCRIPTIONS
    // The add-only, edit-only and delete-only screens and plain ORDER_EDIT all report EDIT_MODE,
    // unlike the other ORDER_EDIT_* constants.
    PaymentStartScreen.EditPaymentMethodOnly,
    PaymentStartScreen.AddPaymentMethodOnly,
    PaymentStartScreen.ORDER_EDIT,
    PaymentStartScreen.DeletePaymentMethodOnly,
    -> PaymentMethodAnalyticsSource.EDIT_MODE
}
