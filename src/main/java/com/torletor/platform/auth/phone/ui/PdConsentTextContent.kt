/*
 * Captures a modifier, view state and an untyped callback so that calling the object renders
 * PdConsentText, always with the values captured at construction.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.auth.phone.viewstate.EnterPhoneViewState

private class PdConsentTextContent(
    private val modifier: Modifier,
    private val uiState: EnterPhoneViewState,
    private val mutUi: (Any) -> Unit,
) {
    @Composable
    operator fun invoke() = PdConsentText(
        modifier,
        uiState,
        mutUi,
    )
}
