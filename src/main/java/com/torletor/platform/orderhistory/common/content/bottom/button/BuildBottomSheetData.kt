/*
 * Holds the two visibility flags and the click callbacks that decide which bottom sheet buttons
 * appear and what each one triggers.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

internal data class BuildBottomSheetData(
    val isReceiptButtonVisible: Boolean,
    val isFindPickupLocationButtonVisible: Boolean,
    val listeners: Listeners
) {

    /**
     * The pickup-location callback alone receives a String argument.
     */
    data class Listeners(
        val onCancelClick: () -> Unit,
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFindPickupLocationClick: (String) -> Unit
    )
}
