/*
 * Bundles the promo view state, the transition state, the price-style flag and the close callback.
 * Invoking the object from composition forwards all four unchanged, in that order, to
 * QuantityDiscountLikeBottomSheet.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable

import com.torletor.platform.goods.details.QuantityDiscountPromoData
import com.torletor.platform.goods.details.QuantityDiscountPromoViewState

class QuantityDiscountLikeBottomSheetInvoker(
    private val state: QuantityDiscountPromoViewState,
    private val transitionState: MutableTransitionState<Boolean>,
    private val isPriceStyled: Boolean,
    private val onClose: (QuantityDiscountPromoData?) -> Unit,
) {
    /**
     * The call takes no arguments because every input was fixed at construction.
     */
    @Composable
    operator fun invoke() {
        QuantityDiscountLikeBottomSheet(
            state,
            transitionState,
            isPriceStyled,
            onClose
        )
    }
}
