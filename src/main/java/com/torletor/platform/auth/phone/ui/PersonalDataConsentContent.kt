/*
 * Captures view state and an untyped callback so that calling the object renders
 * PersonalDataConsent with those construction-time values.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.auth.phone.viewstate.EnterPhoneViewState

private class PersonalDataConsentContent(
    private val uiState: EnterPhoneViewState,
    private val mutUi: (Any) -> Unit,
) {
    @Composable
    operator fun invoke() = PersonalDataConsent(
        uiState,
        mutUi,
    )
}
