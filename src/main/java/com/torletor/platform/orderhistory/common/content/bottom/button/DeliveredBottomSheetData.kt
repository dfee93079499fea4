/*
 * Holds the order id, button visibility flags, delivery details and click callbacks that the
 * delivered-order bottom sheet content reads when drawing its buttons.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

import java.util.Date

data class DeliveredBottomSheetData(
    val orderId: String,
    val isReceiptButtonVisible: Boolean,
    val isRateButtonVisible: Boolean,
    val listeners: Listeners,
    val isPickup: Boolean,
    val deliveryDate: Date?,
    val deliveryType: String?,
) {

    /**
     * onRateOrderClick receives the order id, delivery date and delivery type, while every other
     * callback takes no arguments.
     */
    data class Listeners(
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onRepeatOrderClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onRateOrderClick: (String, Date?, String?) -> Unit,
        val onSupportClick: () -> Unit,
    )
}
