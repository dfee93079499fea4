package com.torletor.platform.orderhistory.common.content.bottom.button

data class PaymentFailureBottomSheetData(
    val isReceiptButtonVisible: Boolean,
    val isLoading: Boolean,
    val listeners: Listeners
) {
    /**
     * Lambdas compare by identity, so freshly created listeners make otherwise identical instances
     * unequal.
     */
    data class Listeners(
        val onCancelClick: () -> Unit,
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onRepeatPaymentClick: () -> Unit
    )
}
