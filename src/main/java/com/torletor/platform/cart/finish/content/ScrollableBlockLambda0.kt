/*
 * Keeps every argument of one ScrollableBlock call so the same call can be run again later with a
 * new Composer. The list state, animated sum, expanded flag and callbacks are stored as given.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.finish.CartFinishViewState

// Re-runs ScrollableBlock with the same arguments when its recompose scope restarts.
class ScrollableBlockLambda0(
    private val state: CartFinishViewState,
    private val animationCurrentSum: State<Int>,
    private val onOfferClick: (Int) -> Unit,
    private val onChangeShop: (Int) -> Unit,
    private val onAddressChange: (Int) -> Unit,
    private val isExpanded: MutableState<Boolean>,
    private val keyboardShownTick: Long,
    private val collapseProducerOffer: () -> Unit,
    private val listState: LazyListState,
    private val shopsSelectPricesPromoOn: Boolean,
    private val parentSize: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The changed value passed to invoke is not used. The stored parentSize is used instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The last argument is parentSize with its lowest bit set, passed through
        // updateChangedFlags. For example, a parentSize of 6 becomes 6 or 1 = 7 before the update.
        ScrollableBlock(
            state = state,
            animationCurrentSum = animationCurrentSum,
            onOfferClick = onOfferClick,
            onChangeShop = onChangeShop,
            onAddressChange = onAddressChange,
            isExpanded = isExpanded,
            keyboardShownTick = keyboardShownTick,
            collapseProducerOffer = collapseProducerOffer,
            listState = listState,
            shopsSelectPricesPromoOn = shopsSelectPricesPromoOn,
            composer,
            updateChangedFlags(parentSize or 1),
        )
    }
}
