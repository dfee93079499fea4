/*
 * Carries two visibility flags and the click callbacks that AcceptedContent reads when drawing an
 * accepted order's bottom sheet.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

data class AcceptedBottomSheetData(
    val isEditOrderButtonVisible: Boolean,
    val isFindPickupLocationButtonVisible: Boolean,
    val listeners: Listeners
) {
    /**
     * The pickup-location callback receives the welcomeScreenName given to AcceptedContent.
     */
    data class Listeners(
        val onCancelClick: () -> Unit,
        val onChatClick: () -> Unit,
        val onEditOrderClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFindPickupLocationClick: (String) -> Unit
    )
}
