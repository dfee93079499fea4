package com.torletor.platform.orderhistory.mvi

sealed interface QrEffect : OrdersHistoryEffect {
    sealed interface LoadQrCode : QrEffect {
        /**
         * qrUrl is nullable, so a success can still arrive without a URL.
         */
        data class SuccessLoadQr(val qrUrl: String?) : LoadQrCode
        data object ErrorLoadQr : LoadQrCode
        data class StartLoadQrCode(val orderId: String) : LoadQrCode
    }

    sealed interface GetByQrCodeBottomSheet : QrEffect {
        /**
         * A single instance with generated equals and toString, and no payload.
         */
        data object Hide : GetByQrCodeBottomSheet
        /**
         * Carries no data, so all Pressed emissions compare equal.
         */
        data object Pressed : GetByQrCodeBottomSheet
        /**
         * Every Show compares equal; toString prints just the type name.
         */
        data object Show : GetByQrCodeBottomSheet
        /**
         * A separate type from Show, so a when has to match each one.
         */
        data object Shown : GetByQrCodeBottomSheet
    }
}
