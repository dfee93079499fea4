/*
 * Clears the promo input: it drops focus, empties the shared text state, then sends
 * PromoEffect.ClearAll.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.platform.cart.common.mvi.effect.PromoEffect

class ClearPromoAction(
    private val focusManager: FocusManager,
    private val textState: MutableState<TextFieldValue>,
    private val onEvent: (PromoEffect) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        focusManager.clearFocus()
        // The text is reset locally before ClearAll is sent, so the field empties without waiting
        // on the handler.
        textState.value = TextFieldValue(text = "")
        onEvent(PromoEffect.ClearAll)
    }
}
