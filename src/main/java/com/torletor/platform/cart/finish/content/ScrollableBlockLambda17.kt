/*
 * Lazy-list item for the showcase product row. It combines the showcase sub-state, a navigation
 * action from the loaded data and a product-click callback keyed by a String.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cart.finish.CartFinishViewState

class ScrollableBlockLambda17(
    private val state: CartFinishViewState,
    private val data: CartFinishLoadedData,
    private val onProductClick: (String) -> Unit
) : Function3<LazyItemScope?, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope?,
        composer: Composer?,
        changed: Int
    ) {
        // navigateToMainAction is taken from data.navigateToCartShowcase, not from the view state.
        // It follows whichever CartFinishLoadedData was captured here.
        CartShowcaseRowBlock(
            state = state.cartShowcaseViewState,
            navigateToMainAction = data.navigateToCartShowcase,
            onProductClick = onProductClick,
        )
    }
}
