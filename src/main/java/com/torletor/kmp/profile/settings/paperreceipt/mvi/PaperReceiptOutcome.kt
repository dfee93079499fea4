/*
 * Groups a success flag, the paper receipt setting and a nullable failure.
 */
package com.torletor.kmp.profile.settings.paperreceipt.mvi

import com.torletor.kmp.profile.repository.ProfileFailure

data class PaperReceiptOutcome(
    val isSuccess: Boolean,
    val paperReceiptState: Boolean,
    val failure: ProfileFailure?
)
