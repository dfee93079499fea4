package com.torletor.platform.orderhistory.common.content.bottom.button

/**
 * Listeners is a plain class, so equality compares it by reference. A new Listeners instance makes
 * otherwise equal data unequal.
 */
data class WaitingForClientData(
    val isReceiptButtonVisible: Boolean = false,
    val willBeSoonButtonEnabled: Boolean = false,
    val isFindPickupLocationButtonVisible: Boolean,
    val listeners: Listeners,
) {
    class Listeners(
        onReceiptClick: () -> Unit,
        val onCancelClick: () -> Unit,
        onWillBeSoonClick: () -> Unit,
        onOutOfTimeClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFindPickupLocationClick: () -> Unit,
    )
}
