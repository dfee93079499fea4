/*
 * Hides the software keyboard; when no controller is available, the call does nothing.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardLambda(
    private val keyboard: SoftwareKeyboardController?
) : Function0<Unit> {
    override fun invoke() {
        keyboard?.hide()
    }
}
