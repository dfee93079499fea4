package com.torletor.platform.lentapay.payment.types

import com.torletor.platform.cart.InitialPaymentSnackbarType
import com.torletor.platform.cart.PaymentStartScreen

data class LentaPayPaymentTypesArguments(
    val startScreen: PaymentStartScreen,
    val fromScreen: FromScreen = FromScreen.OTHER,
    val preselectedTab: PaymentTypeTab,
    val pushType: SubscriptionPushType? = null,
    val initialPaymentSnackbarType: InitialPaymentSnackbarType? = null,
) {

    enum class FromScreen {
        SUBSCRIPTIONS,
        CHOOSE_BANK_DIALOG,
        OTHER,
    }

    enum class SubscriptionPushType {
        SubscriptionSuccess,
        SubscriptionFailed,
    }
}
