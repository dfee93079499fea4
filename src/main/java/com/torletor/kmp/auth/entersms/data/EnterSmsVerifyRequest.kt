/*
 * Carries the phone as typed, the entered SMS code and the expNon9 flag.
 */
package com.torletor.kmp.auth.entersms.data

data class EnterSmsVerifyRequest(
    val enteredPhone: String,
    val code: String,
    val expNon9: Boolean,
)
