/*
 * Immutable snapshot of the phone input, its error and loading flags, and the consent and
 * advertising choices, each with a default.
 */
package com.torletor.kmp.auth.enterphone.publicstate

data class EnterPhonePublicState(
    val phoneInput: String = "",
    val isPhoneInputError: Boolean = false,
    val isLoading: Boolean = false,
    val consentSelected: Boolean? = true,
    val permissionAdvCommunications: Boolean = false,
    val advertisingMailingSelected: Boolean = true,
)
