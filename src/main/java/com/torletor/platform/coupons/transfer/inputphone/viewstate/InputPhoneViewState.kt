/*
 * Holds the display-ready values for the phone-input screen, with error null when no snackbar text
 * applies.
 */
package com.torletor.platform.coupons.transfer.inputphone.viewstate

data class InputPhoneViewState(
    val couponCode: String,
    val couponTitle: String,
    val isLoading: Boolean,
    val phone: String,
    val error: String?,
    val isTextInputEnabled: Boolean,
    val isShowKeyboard: Boolean,
    val isButtonEnabled: Boolean,
    val secondsLeft: String,
    val clearSelection: Boolean
)
