/*
 * Puts the cart finish Surface under VisibilityTrackingProvider with the name "CartFinish". This
 * completes the chain: tracking provider, then Surface, then content and overlay.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.helpers.android.VisibilityTrackingProvider

/**
 * state is a MutableState but is only handed on as a State, so nothing here writes to it.
 */
internal class CartFinishVisibilityTrackingLambda(
    private val state: MutableState<CartFinishViewState>,
    private val onPrimaryAction: () -> Unit,
    private val onBack: () -> Unit,
    private val onEffect: (CartFinishEffect) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        if (p1.shouldExecute((p2 and 3) != 2, p2 and 1)) {
            // The inner Surface lambda is remembered under its own fixed key, so recomposing the
            // provider reuses it.
            VisibilityTrackingProvider(
                "CartFinish",
                rememberComposableLambda(
                    1697537063,
                    true,
                    CartFinishSurfaceLambda(onEffect, onPrimaryAction, onBack, state),
                    p1
                ),
                p1,
                54
            )
        } else {
            p1.skipToGroupEnd()
        }
    }

}
