/*
 * Holds the ready-to-draw screen state built by the mapper: the strings shown, plus flags for
 * processing, SMS fallback and whether actions are enabled.
 */
package com.torletor.platform.auth.confirmcall.viewstate

internal data class ConfirmPhoneCallViewState(
    val formattedEnteredPhone: String,
    val instructionParts: InstructionTextParts,
    val isProcessingCall: Boolean,
    val isActiveActionScreen: Boolean,
    val isSmsButtonLoading: Boolean,
    val callButtonText: String,
    val smsButtonText: String,
    val title: String,
    val processingText: String?,
    val isSmsFallback: Boolean,
) {
    /**
     * The instruction is kept in three parts so the phone number, already made non-breaking, can
     * be placed between the prefix and suffix strings.
     */
    data class InstructionTextParts(
        val prefix: String,
        val phone: String,
        val suffix: String,
    )
}
