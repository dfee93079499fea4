/*
 * Holds a PromoCodeChangedLaunchedEffect call so it can be replayed with a new Composer. Each
 * replay keeps the same promocode view state and the same MutableState text holder.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.platform.cart.finish.CartFinishViewState.PromocodeViewState

class PromoCodeChangedEffectContent(
    private val promocodeState: PromocodeViewState,
    private val state: MutableState<TextFieldValue>,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Bit 0 is forced on: captured flags of 6 become 7 before updateChangedFlags.
     */
    override operator fun invoke(p1: Composer, p2: Int) = PromoCodeChangedLaunchedEffect(
        promocodeState,
        state,
        p1,
        updateChangedFlags(changedFlags or 1),
    )
}
