/*
 * Wraps the loaded flag in LoadPaymentType.Success, passing it unchanged as canReturnAccrual.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.orderhistory.mvi.PaymentEffect.LoadPaymentType


internal class LoadPaymentTypeOrderHistoryMiddlewareAdapterLambda1 : Function1<Boolean, LoadPaymentType.Success> {
    override fun invoke(canReturnAccrual: Boolean): LoadPaymentType.Success = LoadPaymentType.Success(
        canReturnAccrual
    )
}
