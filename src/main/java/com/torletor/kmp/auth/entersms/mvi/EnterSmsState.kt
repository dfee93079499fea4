/*
 * Screen state: the typed code, the countdown seconds and the current operation.
 */
package com.torletor.kmp.auth.entersms.mvi

data class EnterSmsState(
    val code: String,
    val remainingSeconds: Long,
    val operation: EnterSmsOperation,
)
