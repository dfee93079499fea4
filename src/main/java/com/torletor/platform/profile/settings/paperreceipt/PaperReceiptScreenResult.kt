/*
 * Outcome handed back when the paper receipt screen finishes, with a success flag, receipt flags
 * and an optional error message.
 */
package com.torletor.platform.profile.settings.paperreceipt

data class PaperReceiptScreenResult(
    val isSuccess: Boolean,
    val paperReceiptResult: Boolean = true,
    val paperReceiptState: Boolean,
    val errorMessage: String?
)
