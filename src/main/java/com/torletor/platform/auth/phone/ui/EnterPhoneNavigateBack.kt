/*
 * Callable back handler that hides the software keyboard, when a controller is present, and then
 * sends the NavigateBack intent.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent

internal class EnterPhoneNavigateBack(
    private val controller: SoftwareKeyboardController?,
    private val onIntent: (EnterPhoneIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
        onIntent(EnterPhoneIntent.NavigateBack)
    }
}
