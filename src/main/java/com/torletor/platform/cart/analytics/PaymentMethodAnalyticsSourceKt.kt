/*
 * Converts the screen or flow that opened the payment method list into the string sent with
 * analytics. The when has no else branch, so a constant added to the enum stops compilation until
 * it gets a label here.
 */
package com.torletor.platform.cart.analytics

/**
 * Источник открытия списка методов оплаты.
 */
fun PaymentMethodAnalyticsSource.toAnalyticsNaming(): String =
    when (this) {
        PaymentMethodAnalyticsSource.PROFILE -> "profile"
        PaymentMethodAnalyticsSource.CHECKOUT -> "checkout"
        // This label is kept apart from plain checkout so the third checkout step can be counted
        // on its own.
        PaymentMethodAnalyticsSource.CHECKOUT_STEP_3 -> "checkout_step_3"
        PaymentMethodAnalyticsSource.HISTORY -> "history"
        PaymentMethodAnalyticsSource.ORDER_STATUS -> "order_status"
        PaymentMethodAnalyticsSource.ORDER -> "order"
        PaymentMethodAnalyticsSource.LENTA_PAY -> "lenta_pay"
        PaymentMethodAnalyticsSource.CARD1 -> "card1"
        PaymentMethodAnalyticsSource.SUBSCRIPTIONS -> "subscriptions"
        PaymentMethodAnalyticsSource.EDIT_MODE -> "edit_mode"
        // Most labels are the constant name in lower case.
        PaymentMethodAnalyticsSource.L_CHECKOUT -> "l_checkout"
        PaymentMethodAnalyticsSource.BOTTOM_SHEET -> "bottom_sheet"
        PaymentMethodAnalyticsSource.LP -> "lp"
        PaymentMethodAnalyticsSource.REPEAT_PAYMENT -> "repeat_payment"
    }
