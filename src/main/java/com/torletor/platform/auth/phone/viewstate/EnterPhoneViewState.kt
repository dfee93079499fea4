/*
 * Immutable snapshot of the phone-entry screen: input and error, enablement and loading flags,
 * consent choices, support sheet and display settings.
 */
package com.torletor.platform.auth.phone.viewstate

import com.torletor.platform.toggle.authconsent.AuthConsentContent

/**
 * Compared by value as a data class; a change means a new instance via copy, and authConsent alone
 * may be null.
 */
data class EnterPhoneViewState(
    val phoneInput: String,
    val isPhoneInputError: Boolean,
    val phoneInputErrorText: String,
    val isTextInputEnabled: Boolean,
    val isButtonEnabled: Boolean,
    val isLoading: Boolean,
    val consentSelected: Boolean,
    val pdConsent: PdConsent,
    val permissionAdvCommunications: Boolean,
    val advertisingMailingSelected: Boolean,
    val hideConsentCheckboxes: Boolean,
    val isShowInfoForDeleteUserBottomSheet: Boolean,
    val supportBottomSheetState: SupportBottomSheetViewState,
    val advertisingMailing: Int,
    val showPrefixNineInPhoneMask: Boolean,
    val title: EnterPhoneTitle,
    val phoneNumberLength: Int,
    val buttonText: Int,
    val authConsent: AuthConsentContent?,
)
