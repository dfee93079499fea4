/*
 * Bundles the arguments for a payment flow: a required PaymentMode and PaymentStartScreen, plus
 * optional flags that default to false, true or null.
 */
package com.torletor.platform.cart

data class PaymentArguments @JvmOverloads constructor(
    val mode: PaymentMode,
    val startScreen: PaymentStartScreen,
    val isSuccessBinding: Boolean? = null,
    val isRepeatPayment: Boolean? = null,
    val orderId: String? = null,
    val orderStatusCode: String? = null,
    val cartHasAdultGoods: Boolean = false,
    val isIdVerificationRequired: Boolean = false,
    val fromDeeplink: Boolean = false,
    val initialPaymentSnackbar: InitialPaymentSnackbarType? = null,
    val sendRepeatPaymentOrderPressed: Boolean = true,
    val withBackButton: Boolean = true,
    val navigateToRateService: Boolean = false,
    val overrideShowWebPaymentUnavailableAlert: Boolean? = null,
)
