package com.torletor.platform.cart.android.common.content.button

/**
 * The pickup-location button stays hidden unless a caller sets it; receipt visibility must always
 * be given.
 */
internal data class DelayBottomSheetData(
    val isReceiptButtonVisible : Boolean,
    val isFindPickupLocationButtonVisible : Boolean = false,
    val listeners : Listeners
) {
    data class Listeners(
        val onChatClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onFindPickupLocationClick: () -> Unit,
    )
}
