package com.torletor.platform.cart.android.common.content.button

import java.util.Date

data class DeliveredBottomSheetData(
    val orderId: String,
    val isReceiptButtonVisible: Boolean,
    val isRateButtonVisible: Boolean,
    val listeners: Listeners,
    val isPickup: Boolean,
    val deliveryDate: Date?,
    val deliveryType: String?
) {
    /**
     * Data class equality compares these lambdas by reference, so new lambda instances make
     * otherwise equal instances unequal.
     */
    data class Listeners(
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onRepeatOrderClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onRateOrderClick: () -> Unit,
        val onSupportClick: () -> Unit
    )
}
