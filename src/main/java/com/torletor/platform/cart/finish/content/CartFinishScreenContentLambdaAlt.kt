/*
 * Calls CartFinishScreenContent with a plain state value and callbacks fixed at construction,
 * ignoring p2 and passing constant flags through updateChangedFlags.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

/**
 * It holds a value rather than a State, so it always draws the state as it was when this object
 * was made.
 */
internal class CartFinishScreenContentLambdaAlt(
    private val state: CartFinishViewState,
    private val onEffect: (CartFinishEffect) -> Unit,
    private val onPrimaryAction: () -> Unit,
    private val onBack: () -> Unit
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        CartFinishScreenContent(
            state,
            onEffect,
            onPrimaryAction,
            onBack,
            p1,
            updateChangedFlags(3505)
        )
    }
}
