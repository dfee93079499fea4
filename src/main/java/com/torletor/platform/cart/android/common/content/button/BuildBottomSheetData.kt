/*
 * Holds visibility flags and no-argument click callbacks for a bottom sheet with a receipt button.
 * isFindPickupLocationButtonVisible defaults to false, so callers may omit it.
 */
package com.torletor.platform.cart.android.common.content.button

data class BuildBottomSheetData(
    val isReceiptButtonVisible: Boolean,
    val isFindPickupLocationButtonVisible: Boolean = false,
    val listeners: Listeners,
) {
    data class Listeners(
        val onCancelClick: () -> Unit,
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFindPickupLocationClick: () -> Unit,
    )
}
