/*
 * Holds the visibility flags and click callbacks that AcceptedContent reads to decide which
 * buttons to draw and what each tap runs.
 */
package com.torletor.platform.cart.android.common.content.button

/**
 * isFindPickupLocationButtonVisible defaults to false, so callers may leave it out.
 */
data class AcceptedBottomSheetData(
    val isEditOrderButtonVisible: Boolean,
    val isFindPickupLocationButtonVisible: Boolean = false,
    val listeners: Listeners,
) {
    data class Listeners(
        val onCancelClick: () -> Unit,
        val onChatClick: () -> Unit,
        val onEditOrderClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFindPickupLocationClick: () -> Unit,
    )
}
