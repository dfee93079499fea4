/*
 * Bundles the visibility flags and click callbacks that a delay bottom sheet's button content
 * reads.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

data class DelayBottomSheetData(
    val isReceiptButtonVisible: Boolean,
    val isFindPickupLocationButtonVisible: Boolean,
    val listeners: Listeners
) {
    /**
     * Only the pickup-location callback takes an argument, which is the order number.
     */
    data class Listeners(
        val onChatClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onFindPickupLocationClick: (orderNumber: String) -> Unit
    )
}
