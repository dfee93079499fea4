package com.torletor.platform.cart.android.common.content.button

internal data class DeliveringBottomSheetData(
    val listeners: Listeners,
    val isReceiptButtonVisible: Boolean,
) {
    /**
     * Data-class equality compares these lambdas by reference, so newly created lambdas make
     * instances unequal.
     */
    data class Listeners(
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onCancelClick: () -> Unit,
    )
}
