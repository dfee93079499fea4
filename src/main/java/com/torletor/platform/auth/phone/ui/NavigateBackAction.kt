/*
 * A reusable back callback that hides the soft keyboard, if one is present, and then asks the
 * screen to navigate back.
 */
package com.torletor.platform.auth.phone.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.auth.phone.intent.EnterPhoneIntent

class NavigateBackAction(
    private val controller: SoftwareKeyboardController?,
    private val onIntent: (EnterPhoneIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
        onIntent(EnterPhoneIntent.NavigateBack)
    }
}
