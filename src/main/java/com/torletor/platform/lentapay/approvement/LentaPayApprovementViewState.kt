/*
 * Display data for the approvement screen: a screen-wide enabled flag plus per-button enabled and
 * loading flags.
 */
package com.torletor.platform.lentapay.approvement

data class LentaPayApprovementViewState(
    val isEnabled: Boolean,
    val acceptButton: ButtonState,
    val declineButton: ButtonState,
    val title: String,
    val description: String
) {
    data class ButtonState(val isEnabled: Boolean, val isLoading: Boolean)
}
