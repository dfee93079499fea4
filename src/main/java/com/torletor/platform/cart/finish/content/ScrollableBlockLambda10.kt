package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.torletor.platform.cart.finish.CartFinishViewState

class ScrollableBlockLambda10(
    private val state: CartFinishViewState,
    private val onExpandedChange: (Any?) -> Unit
) : Function3<LazyItemScope?, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope?,
        composer: Composer?,
        changed: Int
    ) {
        // The highlighted entry replaces PromoBlock only while promo is visible and the variant is
        // not NONE. Otherwise PromoBlock is shown and is given isVisible itself.
        val isVisible = state.isPromoVisible
        val highlightPromocodeEntryVariant = state.highlightPromocodeVariant
        if (isVisible && highlightPromocodeEntryVariant != CartFinishViewState.HighlightPromocodeVariant.NONE) {
            val isMascotVisible = state.highlightPromocodeShowMascot
            // Keyed on onExpandedChange so the button keeps a stable lambda; a click reports null.
            val onButtonClick = remember(onExpandedChange) { val function: () -> Unit = fun() { onExpandedChange(null) }; function }
            HighlightPromoEntry(
                variant = highlightPromocodeEntryVariant,
                isMascotVisible = isMascotVisible,
                onButtonClick = onButtonClick,
            )
        } else {
            PromoBlock(
                isVisible = state.isPromoVisible,
                viewState = state.promoAndPointsViewState.promoViewState,
                isLoading = state.promoLoadingState,
                onExpandedChange = onExpandedChange,
            )
        }
    }
}
