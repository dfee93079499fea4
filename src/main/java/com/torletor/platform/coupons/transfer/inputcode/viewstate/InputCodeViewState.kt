/*
 * Immutable snapshot of what the code-entry screen shows, with the countdown already formatted as
 * text, a non-null code, and flags computed by InputCodeStateToViewStateMapper.
 */
package com.torletor.platform.coupons.transfer.inputcode.viewstate

data class InputCodeViewState(
    val phone: String,
    val cachedUserPhone: String,
    val secondsLeft: String,
    val isButtonLoading: Boolean,
    val codeAreaAppearance: CodeAreaAppearance,
    val codeInput: String,
    val isCodeInputEnabled: Boolean,
    val isButtonEnabled: Boolean,
    val isShowKeyboard: Boolean,
    val isShowSuccessDialog: Boolean,
    val isFirstInitDialogState: Boolean
)
