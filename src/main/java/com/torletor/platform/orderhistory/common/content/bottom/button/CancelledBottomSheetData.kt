/*
 * Bundles the order id, visibility and progress flags, and the click callbacks that
 * CancelledContent reads to render its buttons.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

data class CancelledBottomSheetData(
    val orderId: String,
    val isReceiptButtonVisible: Boolean,
    val isRepeatingInProgress: Boolean,
    val isHideOrderInProgress: Boolean,
    val listeners: Listeners,
) {

    /**
     * Only the hide callback takes an id, which the content fills in from orderId.
     */
    data class Listeners(
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onRepeatOrderClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onHideFromHistoryClick: (orderId: String) -> Unit,
    )
}
