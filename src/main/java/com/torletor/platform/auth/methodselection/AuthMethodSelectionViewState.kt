/*
 * Immutable snapshot that the method-selection screen renders, produced by the state mapper.
 * advertisingMailingRes holds an Android string resource ID.
 */
package com.torletor.platform.auth.methodselection

import androidx.annotation.StringRes
import com.torletor.platform.toggle.authconsent.AuthConsentContent

data class AuthMethodSelectionViewState(
    val showYandex: Boolean,
    val showVk: Boolean,
    val consentSelected: Boolean,
    val advertisingMailingSelected: Boolean,
    val permissionAdvCommunications: Boolean,
    val isLoading: Boolean,
    @StringRes val advertisingMailingRes: Int,
    val pdConsent: AuthMethodSelectionPdConsent,
    val authConsent: AuthConsentContent?,
)
