/*
 * Lazy-list item that renders the showcase header. It passes along only the cartShowcaseViewState
 * part of the finish state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.torletor.platform.cart.finish.CartFinishViewState

class ScrollableBlockLambda16(
    private val state: CartFinishViewState
) : Function3<LazyItemScope?, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope?,
        composer: Composer?,
        changed: Int
    ) {
        CartShowcaseHeaderBlock(
            state = state.cartShowcaseViewState,
        )
    }
}
