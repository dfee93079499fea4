/*
 * Holds the display state of one checkout option: five flags and a message text.
 */
package com.torletor.platform.cart.checkout.viewstate

data class LeaveOrderAtDoorViewState(
    val isVisible: Boolean,
    val isNewLabelVisible: Boolean,
    val isChecked: Boolean,
    val message: String,
    val isIconVisible: Boolean,
    val isEnabled: Boolean
)
