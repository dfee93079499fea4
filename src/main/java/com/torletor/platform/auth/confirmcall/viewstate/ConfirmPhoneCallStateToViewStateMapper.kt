/*
 * Turns the shared confirm-by-call state into the text and flags the screen draws. The operation
 * sets the processing and SMS-fallback flags. The snapshot supplies the phone numbers and the
 * experiment values that choose between the TEST_B strings and the others. The confirmation number
 * is reduced to digits and reformatted when it is long enough. Spaces and hyphens are then made
 * non-breaking, so the number stays on one line.
 */
package com.torletor.platform.auth.confirmcall.viewstate

import android.content.Context
import com.lansatec.core.ui.phone.PhoneFormatter
import com.icemobile.lenta.prod.R
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallOperation
import com.torletor.kmp.auth.confirmphonecall.publicstate.ConfirmPhoneCallPublicState
import com.torletor.platform.auth.confirmcall.ConfirmPhoneCallSnapshot
import com.torletor.platform.toggle.values.ExpAuthCall

internal class ConfirmPhoneCallStateToViewStateMapper(
    private val context: Context,
    private val snapshot: ConfirmPhoneCallSnapshot,
) : (ConfirmPhoneCallPublicState) -> ConfirmPhoneCallViewState {
    override fun invoke(state: ConfirmPhoneCallPublicState): ConfirmPhoneCallViewState {
        val arguments = snapshot.arguments
        val operation = state.operation
        val isProcessingCall = operation == ConfirmPhoneCallOperation.ProcessingCall
        val isSmsFallback = operation == ConfirmPhoneCallOperation.SmsFallbackAvailable
        val isTestB = snapshot.expAuthCall == ExpAuthCall.TEST_B
        val formattedConfirmationNumber = formatConfirmationNumberForDisplay(arguments.confirmationNumber)
        // Actions are off while a call is processing without SMS fallback, or while an SMS request
        // is loading. For example, ProcessingCall with no SMS loading gives false here, so
        // isSmsButtonLoading is true.
        val isActiveActionScreen = !(!isSmsFallback && isProcessingCall || state.isSmsRequestLoading)
        return ConfirmPhoneCallViewState(
            isProcessingCall = isProcessingCall,
            isSmsFallback = isSmsFallback,
            isActiveActionScreen = isActiveActionScreen,
            isSmsButtonLoading = !isActiveActionScreen,
            title = context.getString(
                if (isTestB) R.string.lp_auth_confirm_phone_title_test_b
                else R.string.lp_auth_confirm_phone_title_test_a
            ),
            instructionParts = ConfirmPhoneCallViewState.InstructionTextParts(
                prefix = context.getString(R.string.lp_auth_confirm_phone_instruction_prefix),
                phone = formattedConfirmationNumber,
                suffix = context.getString(R.string.lp_auth_confirm_phone_instruction_suffix),
            ),
            formattedEnteredPhone = PhoneFormatter.formatPhone(
                arguments.enteredPhone,
                snapshot.expNon9.not(),
            ),
            callButtonText = context.getString(
                if (isTestB) R.string.lp_auth_call_free_test_b
                else R.string.lp_auth_call_free_test_a
            ),
            smsButtonText = if (isSmsFallback) "" else context.getString(R.string.lp_auth_or_get_sms_code),
            processingText = if (isProcessingCall) {
                // The remaining seconds fill the string's format argument; this text is null in
                // every other operation.
                context.getString(R.string.lp_auth_processing_call, state.processingSecondsLeft)
            } else {
                null
            },
        )
    }

    companion object {
        /**
         * Gives the same title and call-button strings that invoke picks for the same isTestB
         * value, as a (title, button) pair.
         */
        @JvmStatic
        fun getTextForTest(context: Context, isTestB: Boolean): Pair<String, String> {
            return Pair(
                context.getString(
                    if (isTestB) R.string.lp_auth_confirm_phone_title_test_b
                    else R.string.lp_auth_confirm_phone_title_test_a
                ),
                context.getString(
                    if (isTestB) R.string.lp_auth_call_free_test_b
                    else R.string.lp_auth_call_free_test_a
                ),
            )
        }
    }
}

/**
 * Non-digit characters are dropped before the length check. For example, "+7 (999) 123-45-67" has
 * 11 digits, so the last ten, "9991234567", go to PhoneFormatter without the leading digit. A
 * 10-digit input is returned exactly as given, punctuation included.
 */
private fun formatConfirmationNumberForDisplay(confirmationNumber: String): String {
    val digits = confirmationNumber.filter(Char::isDigit)
    // Only numbers with a full country prefix are reformatted; shorter ones are shown as given.
    val formatted = if (digits.length >= 11) {
        PhoneFormatter.formatPhone(digits.takeLast(10), false)
    } else {
        confirmationNumber
    }
    // Swapping in the no-break characters stops the formatted number from wrapping across lines
    // inside the instruction text.
    return formatted.replace(' ', NON_BREAKING_SPACE).replace('-', NON_BREAKING_HYPHEN)
}

private const val NON_BREAKING_SPACE = '\u00A0'
private const val NON_BREAKING_HYPHEN = '\u2011'
