/*
 * Turns the QR code loading effects into the qrCodeOfOrder part of the state. Success stores the
 * URL with isError false, and failure stores a null URL with isError true. The start effect
 * changes nothing, so an earlier result stays in place while a new load runs.
 */
package com.torletor.platform.orderdetails.mvi.reducer

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadQrCode
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadQrCode.ErrorLoadQr
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadQrCode.StartLoadQrCode
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.LoadQrCode.SuccessLoadQr
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderdetails.mvi.OrderDetailsState.QrCodeOfOrder

internal object QrCodeReducer : (LoadQrCode, OrderDetailsState) -> OrderDetailsState? {

    override fun invoke(effect: LoadQrCode, state: OrderDetailsState): OrderDetailsState? = state.run {
        when (effect) {
            is StartLoadQrCode -> state
            is SuccessLoadQr -> state.copy(
                qrCodeOfOrder = QrCodeOfOrder(
                    qrCodeUrl = effect.qrUrl,
                    isError = false
                )
            )

            // ErrorLoadQr carries no data and matches by equality. It replaces any URL stored
            // before.
            ErrorLoadQr -> state.copy(
                qrCodeOfOrder = QrCodeOfOrder(
                    qrCodeUrl = null,
                    isError = true
                )
            )
        }
    }
}
