/*
 * When the effect that returned it is disposed, clears focus without forcing it and hides the
 * software keyboard if a controller was given.
 */
package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

private class InputCodeEffectsDisposable(
    private val focusManager: FocusManager,
    private val softwareKeyboardController: SoftwareKeyboardController?,
) : DisposableEffectResult {
    override fun dispose() {
        focusManager.clearFocus(force = false)
        softwareKeyboardController?.hide()
    }
}
