/*
 * Records the result of loading a QR code into qrCodeState. Success stores the URL and clears the
 * error flag. Error drops any URL and sets the flag, so after either outcome the state never holds
 * both a URL and an error.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.QrEffect

internal class QrCodeReducer : Reducer<OrdersHistoryState, QrEffect.LoadQrCode> {

    override fun invoke(
        effect: QrEffect.LoadQrCode,
        state: OrdersHistoryState
    ): OrdersHistoryState {
        val qrCodeState = state.qrCodeState
        return when (effect) {
            is QrEffect.LoadQrCode.StartLoadQrCode -> {
                // Start returns the state unchanged; no loading flag is set for it.
                state
            }

            is QrEffect.LoadQrCode.SuccessLoadQr -> {
                state.copy(
                    qrCodeState = qrCodeState.copy(
                        qrCodeUrl = effect.qrUrl,
                        isErrorLoading = false
                    )
                )
            }

            QrEffect.LoadQrCode.ErrorLoadQr -> state.copy(
                qrCodeState = qrCodeState.copy(
                    qrCodeUrl = null,
                    isErrorLoading = true
                )
            )
        }
    }
}
