package com.torletor.platform.cart.android.common.content.button

/**
 * Payment-failure sheet state: receipt button visibility, a loading flag and one callback per
 * action.
 */
data class PaymentFailureBottomSheetData(
    val isReceiptButtonVisible: Boolean,
    val isLoading: Boolean,
    val listeners: Listeners,
) {
    data class Listeners(
        val onCancelClick: () -> Unit,
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onRepeatPaymentClick: () -> Unit,
    )
}
