/*
 * Composable content that shows the quantity discount sheet. It feeds the sheet the discount promo
 * view state of the current goods, the shared transition state, the new price design switch and
 * onEffect.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composer

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class QuantityDiscountLambda(
    private val state: GoodsDetailsViewState,
    private val transitionState: MutableTransitionState<Boolean>,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // No parameters are tracked here, so the body is skipped only when changed and 3 equals 2.
        // For example, changed 0 gives 0, and the sheet is composed.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            QuantityDiscountLikeBottomSheet(
                state.goodsViewState.quantityDiscountPromoViewState,
                transitionState,
                state.isNewPriceDesignEnabled,
                onEffect,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
