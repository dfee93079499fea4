/*
 * Resend input that bundles the entered phone, its expNon9 flag and both advertising choices.
 */
package com.torletor.kmp.auth.entersms.data

public data class EnterSmsResendRequest(
    val enteredPhone: String,
    val expNon9: Boolean,
    val advertisingMailingSelected: Boolean,
    val permissionAdvCommunications: Boolean,
)
