package com.torletor.platform.orderhistory.common.content.bottom.button

data class OrderUpdatingBottomSheetData(
    val listeners: Listeners
) {

    /**
     * Callbacks for the order-updating sheet; none of them takes arguments.
     */
    data class Listeners(
        val onChatClick: () -> Unit,
        val onContinueEditOrderClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit
    )
}
