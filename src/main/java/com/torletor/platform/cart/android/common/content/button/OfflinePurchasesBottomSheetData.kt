package com.torletor.platform.cart.android.common.content.button

internal data class OfflinePurchasesBottomSheetData(
    val orderId: String,
    val listeners: Listeners,
    val isRateButtonVisible: Boolean
) {
    /**
     * Part of the outer equals, and lambdas compare by reference, so newly built listeners make
     * instances unequal.
     */
    internal data class Listeners(
        val onCancelClick: (String) -> Unit,
        val onChatClick: (String) -> Unit,
        val onOfflinePurchaseRateClick: (String) -> Unit,
        val onFaqClick: (String) -> Unit,
        val onSupportClick: (String) -> Unit
    )
}
