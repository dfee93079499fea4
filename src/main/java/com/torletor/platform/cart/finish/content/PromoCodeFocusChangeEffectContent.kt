/*
 * Replays a PromoCodeFocusChangeLaunchedEffect call with a given Composer. It reuses the captured
 * text state and the onEvent and onCancel callbacks. Each replay therefore works on the same
 * MutableState instance and callbacks as the first call, and writes to that state are seen by
 * every other holder of it.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.platform.cart.common.mvi.effect.PromoEffect

class PromoCodeFocusChangeEffectContent(
    private val state: MutableState<TextFieldValue>,
    private val onEvent: (PromoEffect) -> Unit,
    private val onCancel: () -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Passes the captured changedFlags, so every replay gets the flags of the original call.
     */
    override operator fun invoke(p1: Composer, p2: Int) = PromoCodeFocusChangeLaunchedEffect(
        state,
        onEvent,
        onCancel,
        p1,
        updateChangedFlags(changedFlags or 1),
    )
}
