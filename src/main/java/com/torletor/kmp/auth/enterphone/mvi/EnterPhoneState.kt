/*
 * Holds the phone entry screen state; by default the input is empty, consent is selected and
 * advertising mailing is selected.
 */
package com.torletor.kmp.auth.enterphone.mvi

data class EnterPhoneState(
    val phoneInput: String = "",
    val isPhoneInputError: Boolean = false,
    val isLoading: Boolean = false,
    val consentSelected: Boolean? = true,
    val permissionAdvCommunications: Boolean = false,
    val advertisingMailingSelected: Boolean = true,
)
