/*
 * Holds what the offline-purchase bottom sheet needs: the order id, a flag for the rate button,
 * and its click callbacks.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

data class OfflinePurchasesBottomSheetData(
    val orderId: String,
    val listeners: Listeners,
    val isRateButtonVisible: Boolean
) {

    data class Listeners(
        val onCancelClick: () -> Unit,
        val onChatClick: () -> Unit,
        val onOfflinePurchaseRateClick: (String, String?, String?) -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit
    )
}
