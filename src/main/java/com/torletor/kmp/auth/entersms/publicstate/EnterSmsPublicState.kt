/*
 * Bundles the entered code, remaining countdown seconds and current operation into one value.
 */
package com.torletor.kmp.auth.entersms.publicstate

import com.torletor.kmp.auth.entersms.mvi.EnterSmsOperation

data class EnterSmsPublicState(
    val code: String,
    val remainingSeconds: Long,
    val operation: EnterSmsOperation,
)
