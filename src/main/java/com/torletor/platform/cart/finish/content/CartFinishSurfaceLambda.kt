/*
 * Wraps the cart finish screen in a Material Surface whose content is a
 * CartFinishScreenContentLambda built from the same callbacks and state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class CartFinishSurfaceLambda(
    private val onEffect: (CartFinishEffect) -> Unit,
    private val onPrimaryAction: () -> Unit,
    private val onBack: () -> Unit,
    private val state: State<CartFinishViewState>
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Skips the whole Surface when shouldExecute reports no change, using the same rule as the
        // inner content lambda.
        if (p1.shouldExecute((p2 and 3) != 2, p2 and 1)) {
            // rememberComposableLambda keeps one inner lambda per fixed key across recompositions
            // and swaps in the new instance's captures, so the Surface content keeps its identity.
            Surface(
                content = rememberComposableLambda(
                    -1853237917,
                    true,
                    CartFinishScreenContentLambda(onEffect, onPrimaryAction, onBack, state),
                    p1
                ),
                composer2 = p1,
                changed1 = 1572864
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
