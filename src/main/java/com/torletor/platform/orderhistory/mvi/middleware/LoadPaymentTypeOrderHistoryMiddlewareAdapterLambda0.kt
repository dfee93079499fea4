/*
 * Turns a failed payment-type load into effects: LoadPaymentType.Error, then a global snackbar
 * that shows the formatter's text for the same throwable.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.orderhistory.OrdersHistoryGlobalSnackbar
import com.torletor.platform.orderhistory.mvi.FeedbackEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.PaymentEffect.LoadPaymentType


internal class LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda0(
    private val formatter: CartErrorTextFormatter
) : Function1<Throwable, List<OrdersHistoryEffect>> {
    /**
     * The list always holds exactly these two effects, with Error first, whatever the throwable
     * is.
     */
    override fun invoke(throwable: Throwable): List<OrdersHistoryEffect> = listOf(
        LoadPaymentType.Error,
        FeedbackEffect.ShowOrderHistorySnackbar(
            OrdersHistoryGlobalSnackbar.ErrorMessage(
                formatter.getSnackbarErrorText(throwable)
            )
        )
    )
}
