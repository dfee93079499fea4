/*
 * Captures view state and a callback so that calling the object renders
 * AdvertisingMailingsPermission with them.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.auth.phone.viewstate.EnterPhoneViewState

private class AdvertisingMailingsPermissionContent(
    private val uiState: EnterPhoneViewState,
    private val mutUi: (Any) -> Unit,
) {
    /**
     * Always renders the values captured at construction.
     */
    @Composable
    operator fun invoke() = AdvertisingMailingsPermission(
        uiState,
        mutUi,
    )
}
