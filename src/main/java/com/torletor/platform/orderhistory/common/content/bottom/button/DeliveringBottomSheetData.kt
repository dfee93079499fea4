/*
 * Holds what the delivering bottom sheet's button row needs: one callback per button and a flag
 * for showing the receipt button.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

internal data class DeliveringBottomSheetData(
    val listeners: Listeners,
    val isReceiptButtonVisible: Boolean,
) {
    data class Listeners(
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onCancelClick: () -> Unit,
    )
}
