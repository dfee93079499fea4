package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.CartFinishViewState.PromocodeViewState

class PromoCodeChangeHandler(
    private val promocodeState: PromocodeViewState,
    private val textState: MutableState<TextFieldValue>,
    private val onEvent: (PromoEffect) -> Unit,
) : (TextFieldValue) -> Unit {
    override operator fun invoke(it: TextFieldValue) {

        val newText = it.text

        // Text over maxLength is dropped whole, not truncated. Unchanged text, such as a
        // cursor-only move, sends no ChangeCode but still stores the new selection.
        if (newText.length <= promocodeState.maxLength &&
            textState.value.text != newText
        ) {

            textState.value = it
            onEvent(PromoEffect.ChangeCode(newText, ApplyType.SELF))
        } else if (textState.value.text == newText) {
            textState.value = it
        }
    }
}
