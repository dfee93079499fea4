package com.torletor.platform.orderhistory.mvi.QrEffect

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

sealed interface LoadQrCode : OrdersHistoryEffect {
    /**
     * qrUrl is nullable, so a success can still arrive without a URL.
     */
    data class SuccessLoadQr(val qrUrl: String?) : LoadQrCode
    data object ErrorLoadQr : LoadQrCode
    data class StartLoadQrCode(val orderId: String) : LoadQrCode
}
