/*
 * Draws the cart finish screen content and then its overlay from the current State value, giving
 * both the same effect and back callbacks.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class CartFinishScreenContentLambda(
    private val onEffect: (CartFinishEffect) -> Unit,
    private val onPrimaryAction: () -> Unit,
    private val onBack: () -> Unit,
    private val state: State<CartFinishViewState>
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Runs the body only when shouldExecute says the inputs may have changed; otherwise
        // skipToGroupEnd keeps the earlier output.
        if (p1.shouldExecute((p2 and 3) != 2, p2 and 1)) {
            CartFinishScreenContent(
                state.value,
                onEffect,
                onPrimaryAction,
                onBack,
                p1,
                3504
            )
            // Composed after the content, so it comes later in the tree; unlike the content, it
            // gets no primary-action callback.
            CartFinishScreenOverlay(
                state.value,
                onEffect,
                onBack,
                p1,
                432
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
