/*
 * Renders the phone-entry screen body inside the default application background, passing on the
 * captured intent handler and view state.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.runtime.Composable
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.viewstate.EnterPhoneViewState

private class ApplicationBackgroundContent(
    private val mutUi: (EnterPhoneIntent) -> Unit,
    private val uiState: EnterPhoneViewState,
) {
    @Composable
    operator fun invoke() = DefaultApplicationBackground {
            // The named arguments map mutUi to intentHandler and uiState to state, which is the
            // reverse of constructor order.
            EnterPhoneScreenBody(
                intentHandler = mutUi,
                state = uiState,
            )
        }
}
