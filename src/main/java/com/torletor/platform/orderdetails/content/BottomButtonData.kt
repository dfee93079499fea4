package com.torletor.platform.orderdetails.content

import java.util.Date

internal data class BottomButtonData(
    val listeners: Listeners,
    val orderId: String,
    val isPickup: Boolean,
    val deliveryDate: Date?,
    val deliveryType: String?
) {
    /**
     * Because this is a data class holding lambdas, equality compares lambda instances.
     */
    data class Listeners(
        val onEditOrderClick: () -> Unit,
        val onContinueEditOrderClick: () -> Unit,
        val onRateOrderClick: () -> Unit,
        val onWillBeSoonClick: () -> Unit,
        val onRepeatPaymentClick: () -> Unit,
        val onRepeatOrderClick: () -> Unit
    )
}
