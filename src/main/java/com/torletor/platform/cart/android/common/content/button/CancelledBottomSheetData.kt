package com.torletor.platform.cart.android.common.content.button

/**
 * Equality includes the listener lambdas, which compare by reference, so new lambda instances make
 * otherwise equal values unequal.
 */
data class CancelledBottomSheetData(
    val orderId: String,
    val isReceiptButtonVisible: Boolean,
    val isRepeatingInProgress: Boolean,
    val isHideOrderInProgress: Boolean,
    val listeners: Listeners
) {
    data class Listeners(
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onRepeatOrderClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onHideFromHistoryClick: () -> Unit
    )
}
