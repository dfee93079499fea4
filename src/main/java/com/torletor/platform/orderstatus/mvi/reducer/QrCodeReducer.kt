/*
 * Maps each QR-code load effect to a new state by replacing the whole qrCodeState, while copy
 * leaves every other field as it was.
 */
package com.torletor.platform.orderstatus.mvi.reducer

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal object QrCodeReducer : (OrderStatusEffect.LoadQrCode, OrderStatusState) -> OrderStatusState {

    override fun invoke(
        code: OrderStatusEffect.LoadQrCode,
        state: OrderStatusState
    ): OrderStatusState {
        return when (code) {
            // A failed load also clears any earlier URL, so the error flag never sits next to a
            // stale code.
            OrderStatusEffect.LoadQrCode.ErrorLoadQr -> {
                state.copy(
                    qrCodeState = OrderStatusState.QrCodeOfOrder(
                        qrCodeUrl = null,
                        isErrorLoading = true
                    )
                )
            }
            is OrderStatusEffect.LoadQrCode.SuccessLoadQr -> {
                // Success resets isErrorLoading to false, so a retry after an error clears the
                // error.
                state.copy(
                    qrCodeState = OrderStatusState.QrCodeOfOrder(
                        qrCodeUrl = code.qrUrl,
                        isErrorLoading = false
                    )
                )
            }
        }
    }
}
