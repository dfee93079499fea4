/*
 * Effect carrying the new countdown length in seconds after a resend.
 */
package com.torletor.kmp.auth.entersms.mvi

data class EnterSmsResendSucceeded(val timeoutSeconds: Long) : EnterSmsEffect
