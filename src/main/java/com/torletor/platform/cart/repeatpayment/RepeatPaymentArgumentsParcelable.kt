package com.torletor.platform.cart.repeatpayment

import android.os.Parcelable
import com.torletor.platform.cart.InitialPaymentSnackbarType
import com.torletor.platform.cart.PaymentStartScreen
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class RepeatPaymentArgumentsParcelable(
    val mode: PaymentModeParcelable,
    val startScreen: PaymentStartScreen,
    val isSuccessBinding: Boolean? = null,
    val isRepeatPayment: Boolean? = null,
    val orderId: String? = null,
    val cartHasAdultGoods: Boolean = false,
    val isIdVerificationRequired: Boolean = false,
    val sendRepeatPaymentOrderPressed: Boolean = true,
    val fromDeeplink: Boolean = false,
    val initialPaymentSnackbar: InitialPaymentSnackbarType? = null
) : Parcelable {

    sealed interface PaymentModeParcelable : Parcelable {
        @Parcelize
        data class Order(val paySum: BigDecimal, val orderId: String) : PaymentModeParcelable

        @Parcelize
        data class EditPaymentOrder(val orderId: String, val orderType: String?) : PaymentModeParcelable

        @Parcelize
        data object Checkout : PaymentModeParcelable

        @Parcelize
        data object CheckoutEmbedded : PaymentModeParcelable

        @Parcelize
        data object WithoutOrder : PaymentModeParcelable
    }
}
